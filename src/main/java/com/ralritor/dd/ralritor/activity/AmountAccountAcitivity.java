/*
 * Shows an account screen with a collapsing header above three tabbed pages. onCreate binds the
 * views and colours the title area based on the package name. It then builds the tab titles and
 * their fragments, hands both to a pager adapter tied to the tabs, and drives the header fade and
 * tab pinning from the scroll position. A click on back closes the screen, and a click on the
 * apply button opens ApplyRetainageActivity.
 */
package com.ralritor.dd.ralritor.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CarrierOrderAdapter;
import com.ralritor.dd.ralritor.fragment.OverFragment;
import com.ralritor.dd.ralritor.fragment.WaitEffectFragment;
import com.ralritor.dd.ralritor.fragment.WaitLoanFragment;
import com.ralritor.dd.ralritor.utils.SystemBarTintManager;

import java.util.ArrayList;

import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

public class AmountAccountAcitivity extends BaseActivity {



    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.amount_account_title)
    RelativeLayout amountAccountTitle;
    @Bind(R.id.amount_header)
    LinearLayout amountHeader;
    @Bind(R.id.amount_tab)
    TabLayout amountTab;
    @Bind(R.id.amount_pager)
    ViewPager amountPager;
    @Bind(R.id.scrollable_layout)
    ScrollableLayout scrollableLayout;
    @Bind(R.id.unavailable_amount)
    TextView unavailableAmount;
    @Bind(R.id.amount_total)
    TextView amountTotal;
    @Bind(R.id.credited_total)
    TextView creditedTotal;
    @Bind(R.id.credited_total_text)
    TextView creditedTotalText;
    private ArrayList<String> list;
    private ArrayList<Fragment> carrierOrderFragments;
    private CarrierOrderAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_account_acitivity);
        // Binding must come before updataTitle, which colours the bound title, header and back
        // views.
        ButterKnife.bind(this);
        updataTitle();
        // initData has to fill list and carrierOrderFragments before the adapter is built from
        // them.
        initData();
        adapter = new CarrierOrderAdapter(getSupportFragmentManager(), list, carrierOrderFragments);
        // With three pages, a limit of 3 keeps all of them attached instead of letting the pager
        // drop pages far from the current one.
        amountPager.setOffscreenPageLimit(3);
        amountPager.setAdapter(adapter);
        amountTab.setupWithViewPager(amountPager);
        amountPager.setCurrentItem(0);
        scrollableLayout.addOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                float tabsTranslationY;
                // Until the layout is fully scrolled the tabs stay in place. Past maxY they shift
                // down by the overshoot so they stay pinned; for example, maxY 400 and y 430 gives
                // 30.
                if (y < maxY) {
                    tabsTranslationY = 0;
                } else {
                    tabsTranslationY = y - maxY;
                }
                amountTab.setTranslationY(tabsTranslationY);
                // The header moves at half speed and fades linearly. For example, y 100 with maxY
                // 400 gives translation 50 (integer division) and alpha 0.75, and alpha reaches 0
                // at y equal to maxY.
                amountHeader.setTranslationY(y / 2);
                amountHeader.setAlpha(1 - (float) y / maxY);
            }
        });

    }

    private void updataTitle() {
        // Only a package name containing this text gets the dark blue tinted status bar, and only
        // on KitKat or later; on older systems with that package, no colours are set here.
        if (getPackageName().contains("zhongka")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                amountAccountTitle.setBackgroundResource(R.color.darkBlue);
                back.setBackgroundResource(R.color.darkBlue);
                amountHeader.setBackgroundResource(R.color.darkBlue);
                tintManager.setStatusBarTintResource(R.color.darkBlue);
            }
        } else {
            amountAccountTitle.setBackgroundResource(R.color.login_text);
            amountHeader.setBackgroundResource(R.color.login_text);
            back.setBackgroundResource(R.color.login_text);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Setting ORs the translucent-status flag into the window flags and clearing masks it out,
        // so other flags are kept; setAttributes then applies the change.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initData() {
        list = new ArrayList<>();
        // Titles are matched to fragments by index, so both lists must keep the same order and
        // length.
        list.add("待生效");
        list.add("生效中");
        list.add("已结束");
        carrierOrderFragments = new ArrayList<>();
        WaitEffectFragment waitEffectFragment = new WaitEffectFragment();
        WaitLoanFragment waitLoanFragment = new WaitLoanFragment();
        OverFragment overFragment = new OverFragment();
        carrierOrderFragments.add(waitEffectFragment);
        carrierOrderFragments.add(waitLoanFragment);
        carrierOrderFragments.add(overFragment);
    }

    @OnClick({R.id.back, R.id.apply_retainage})
    public void onViewClicked(View view) {
        // Only these two ids are bound to this method; any other id would do nothing.
        switch (view.getId()) {
            case R.id.apply_retainage:
                startActivity(new Intent(this, ApplyRetainageActivity.class));
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}

package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CarrierOrderAdapter;
import com.ralritor.dd.ralritor.custom.ImageBtn;
import com.ralritor.dd.ralritor.custom.LocationService;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.fragment.CarrierOrderFragment;
import com.ralritor.dd.ralritor.fragment.CarrierWaybillFragment;
import com.ralritor.dd.ralritor.fragment.DeliverGoodsFragment;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 主页: the hub after login. It starts the location service and opens the app's screens from its
 * entries.
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener, NavigationBarFragment.DDNavigationBarListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        addFragment(R.id.home_title, NavigationBarFragment.newInstance(null, getString(R.string.app_name), View.GONE, View.GONE));
        Manager manager = RalriTorUtils.readManager(this);
        TextView name = (TextView) findViewById(R.id.home_user_name);
        name.setText(manager.getUser().getReal_name());
        TextView org = (TextView) findViewById(R.id.home_organization);
        if (manager.getUser().getOriginalOrganization() != null) {
            org.setText(manager.getUser().getOriginalOrganization().getName());
        }
        listen((ViewGroup) findViewById(R.id.home_entries));
        // carrier and fleet: the carrier's entries and tabs
        boolean carrier = "carrier".equals(manager.getUser().getPart());
        findViewById(R.id.home_carrier_entries).setVisibility(carrier ? View.VISIBLE : View.GONE);
        if (carrier) {
            carrierTabs();
        }
        startService(new Intent(this, LocationService.class));
    }

    /** Every entry (custom.ImageBtn) below the group opens its screen through onClick. */
    private void listen(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageBtn) {
                child.setOnClickListener(this);
            } else if (child instanceof ViewGroup) {
                listen((ViewGroup) child);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // driver orders

            // station tasks

            // account, company, messages, settings
            case R.id.home_info_name:
                startActivity(new Intent(this, ChangeBaseInfoActivity.class).putExtra("which", "name")
                        .putExtra("hint", RalriTorUtils.readManager(this).getUser().getReal_name()));
                break;
            case R.id.home_info_id_card:
                startActivity(new Intent(this, ChangeBaseInfoActivity.class).putExtra("which", "idCard")
                        .putExtra("hint", RalriTorUtils.readManager(this).getUser().getIdentity_code()));
                break;
            case R.id.home_phone:
                startActivity(new Intent(this, PWDVerificationActivity.class));
                break;
            case R.id.home_company:
                startActivity(new Intent(this, CompanyActivity.class));
                break;
            case R.id.home_set:
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.home_company_message:
                startActivity(new Intent(this, CompanyMessageActivity.class));
                break;

            // carrier and fleet
            case R.id.home_car_info:
                startActivity(new Intent(this, CarInfoActivity.class));
                break;
            case R.id.home_register:
                startActivity(new Intent(this, ComprehensiveRegisterActivity.class));
                break;
            case R.id.home_create_trip:
                startActivity(new Intent(this, CreateTripActivity.class));
                break;

            // finance
            case R.id.home_finance_account:
                startActivity(new Intent(this, AmountAccountAcitivity.class));
                break;

            default:
                break;
        }
    }

    /** The carrier's tabs: new orders, waybills to receive and the shipping form. */
    private void carrierTabs() {
        getLayoutInflater().inflate(R.layout.home_carrier_tabs, (ViewGroup) findViewById(R.id.home_tabs), true);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CarrierOrderFragment());
        fragments.add(new CarrierWaybillFragment());
        fragments.add(DeliverGoodsFragment.newInstance());
        ViewPager pager = (ViewPager) findViewById(R.id.carrier_pager);
        pager.setAdapter(new CarrierOrderAdapter(getSupportFragmentManager(), Arrays.asList(getString(R.string.carrier_tab_orders),
                getString(R.string.carrier_tab_waybills), getString(R.string.carrier_tab_deliver)), fragments));
        ((TabLayout) findViewById(R.id.carrier_tabs)).setupWithViewPager(pager);
    }

    @Override
    public void onLeftClicked() {
    }

    @Override
    public void onRightClicked() {
    }
}

/*
 * Builds the home screen around the stored user's part. A carrier gets the carrier entries and a
 * three-page pager inflated into the tabs area. Any other user gets the driver entries and a
 * four-tab order pager, which a statistics panel can take the place of. Entry buttons are wired by
 * walking the view tree, and a single onClick sends each one by its view id to its screen, adding
 * the organization id for the waybill screens. onResume refreshes the name, organization and
 * message marker from storage every time the page shows.
 */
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
import com.ralritor.dd.ralritor.adapter.OrderListAdapter;
import com.ralritor.dd.ralritor.custom.ImageBtn;
import com.ralritor.dd.ralritor.custom.LocationService;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.entity.Organization;
import com.ralritor.dd.ralritor.fragment.CarrierOrderFragment;
import com.ralritor.dd.ralritor.fragment.CarrierWaybillFragment;
import com.ralritor.dd.ralritor.fragment.DeliverGoodsFragment;
import com.ralritor.dd.ralritor.fragment.DispatchingOrderFragment;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.fragment.OnTheWayFragment;
import com.ralritor.dd.ralritor.fragment.OrdersFragment;
import com.ralritor.dd.ralritor.fragment.StatisticsFragment;
import com.ralritor.dd.ralritor.fragment.VerificationFragment;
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
        // The title bar is given View.GONE for both of its last two arguments, and onLeftClicked
        // and onRightClicked below are left empty.
        addFragment(R.id.home_title, NavigationBarFragment.newInstance(null, getString(R.string.app_name), View.GONE, View.GONE));
        // The stored Manager, read once here, decides which set of entries and tabs is built.
        Manager manager = RalriTorUtils.readManager(this);
        // This wires the carrier and the driver entries alike; the ones in the group hidden below
        // simply can't be tapped.
        listen((ViewGroup) findViewById(R.id.home_entries));
        // carrier and fleet: the carrier's entries and tabs; the driver's order tabs otherwise
        boolean carrier = "carrier".equals(manager.getUser().getPart());
        findViewById(R.id.home_carrier_entries).setVisibility(carrier ? View.VISIBLE : View.GONE);
        findViewById(R.id.home_driver_entries).setVisibility(carrier ? View.GONE : View.VISIBLE);
        findViewById(R.id.home_driver_more_entries).setVisibility(carrier ? View.GONE : View.VISIBLE);
        if (carrier) {
            carrierTabs();
        } else {
            driverTabs();
        }
        // This runs on every onCreate. Under Android's service rules, starting a service that is
        // already running delivers a new start to it and does not create a second instance.
        startService(new Intent(this, LocationService.class));
    }

    /** The stored user each time the page shows, and a marker on 公司消息 while a push is unread. */
    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a name or organization changed on another screen shows
        // when the user returns.
        Manager manager = RalriTorUtils.readManager(this);
        TextView name = (TextView) findViewById(R.id.home_user_name);
        name.setText(manager.getUser().getReal_name());
        TextView org = (TextView) findViewById(R.id.home_organization);
        // With no organization stored, the field keeps whatever text it had.
        if (manager.getUser().getOriginalOrganization() != null) {
            org.setText(manager.getUser().getOriginalOrganization().getName());
        }
        // This is the same "melon_radio" preferences file that LoginActivity uses for the
        // credentials; a missing "hasMessage" counts as no message.
        boolean hasMessage = getSharedPreferences("melon_radio", MODE_PRIVATE).getBoolean("hasMessage", false);
        findViewById(R.id.home_message_marker).setVisibility(hasMessage ? View.VISIBLE : View.GONE);
    }

    /**
     * The driver's order tabs: 待接单, 运输中, 待审核 and 全部 (OrdersFragment with every status of
     * a driver's send order); each loads when it shows.
     */
    private void driverTabs() {
        // Only the driver path shows this area; the carrier path leaves it as the layout defines
        // it.
        findViewById(R.id.home_driver_tabs).setVisibility(View.VISIBLE);
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("待接单", "运输中", "待审核", "全部"));
        ArrayList<Fragment> tabs = new ArrayList<>();
        tabs.add(new DispatchingOrderFragment());
        tabs.add(new OnTheWayFragment());
        tabs.add(new VerificationFragment());
        OrdersFragment all = new OrdersFragment();
        Bundle args = new Bundle();
        // All nine statuses are joined by commas into one string, so the "全部" tab lists orders in
        // any of them.
        args.putString("status", "wait_receive,wait_depart,wait_pick_goods,on_the_way,wait_receipt,wait_affirm_receipt,wait_verification,wait_settle_accounts,finish");
        all.setArguments(args);
        tabs.add(all);
        ViewPager pager = (ViewPager) findViewById(R.id.home_order_pager);
        // every tab page stays alive: the fragments load once, when they first show
        pager.setOffscreenPageLimit(tabs.size());
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length, four each here.
        pager.setAdapter(new OrderListAdapter(getSupportFragmentManager(), titles, tabs));
        TabLayout tab = (TabLayout) findViewById(R.id.home_order_tab);
        // The tabs are created from the pager's adapter titles, so their labels come from the
        // titles list.
        tab.setupWithViewPager(pager);
        // a tab brings the orders back in place of the statistics
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                // Choosing a tab always hides the statistics and shows the order pager again.
                findViewById(R.id.home_statistics).setVisibility(View.GONE);
                findViewById(R.id.home_order_pager).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
                // While the statistics show, the selected tab doesn't change, so tapping it again
                // only reselects it; forwarding that here is what brings the orders back.
                onTabSelected(t);
            }
        });
    }

    /** Every entry (custom.ImageBtn) below the group opens its screen through onClick. */
    private void listen(ViewGroup group) {
        // The walk goes depth first. An ImageBtn is matched before the ViewGroup test, so its own
        // children are never visited.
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
        // Only views wired by listen reach this method; any id not listed falls to default and
        // does nothing.
        switch (v.getId()) {
            // driver orders
            case R.id.home_orders_receive:
                startActivity(new Intent(this, OrdersReceiveActivity.class));
                break;
            case R.id.home_executing:
                // organizationId() may return null, in which case the extra is null.
                startActivity(new Intent(this, ExecutingWaybillActivity.class).putExtra("organization_id", organizationId()));
                break;
            case R.id.home_finished:
                // The finished screen and the to-pay screen share one activity; only this entry
                // adds "where" = "finish", and home_willpay sends no "where".
                startActivity(new Intent(this, FinishWaybillActivity.class).putExtra("organization_id", organizationId()).putExtra("where", "finish"));
                break;
            case R.id.home_willpay:
                startActivity(new Intent(this, FinishWaybillActivity.class).putExtra("organization_id", organizationId()));
                break;
            case R.id.home_orders:
                startActivity(new Intent(this, OrdersActivity.class));
                break;
            case R.id.home_statistics_entry:
                // the statistics take the place of the order list, and give it back on the next tap
                View statistics = findViewById(R.id.home_statistics);
                // The fragment is added only the first time. It is looked up by its container id
                // in the platform FragmentManager, the same one addFragment uses.
                if (getFragmentManager().findFragmentById(R.id.home_statistics) == null) {
                    addFragment(R.id.home_statistics, new StatisticsFragment());
                }
                // This toggles the two views. If the statistics are hidden, show becomes true:
                // statistics visible, pager gone. The next tap reverses that.
                boolean show = statistics.getVisibility() != View.VISIBLE;
                statistics.setVisibility(show ? View.VISIBLE : View.GONE);
                findViewById(R.id.home_order_pager).setVisibility(show ? View.GONE : View.VISIBLE);
                break;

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
            case R.id.home_carrier_waybills:
                startActivity(new Intent(this, CarrierOrderActivity.class));
                break;
            case R.id.home_task:
                startActivity(new Intent(this, TaskActivity.class));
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
        // The carrier tab layout is attached into home_tabs, so carrier_pager and carrier_tabs can
        // be found by findViewById right after.
        getLayoutInflater().inflate(R.layout.home_carrier_tabs, (ViewGroup) findViewById(R.id.home_tabs), true);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CarrierOrderFragment());
        fragments.add(new CarrierWaybillFragment());
        fragments.add(DeliverGoodsFragment.newInstance());
        ViewPager pager = (ViewPager) findViewById(R.id.carrier_pager);
        // Keeps all three pages alive, so each loads only once.
        pager.setOffscreenPageLimit(fragments.size());
        // The three titles line up by index with the three fragments above.
        pager.setAdapter(new CarrierOrderAdapter(getSupportFragmentManager(), Arrays.asList(getString(R.string.carrier_tab_orders),
                getString(R.string.carrier_tab_waybills), getString(R.string.carrier_tab_deliver)), fragments));
        ((TabLayout) findViewById(R.id.carrier_tabs)).setupWithViewPager(pager);
    }

    /** The driver's own organization, whose waybills the waybill screens list. */
    private String organizationId() {
        Organization org = RalriTorUtils.readManager(this).getUser().getOriginalOrganization();
        // Null when the user has no original organization; the waybill screens then receive a null
        // "organization_id".
        return org == null ? null : org.getId();
    }

    @Override
    public void onLeftClicked() {
    }

    @Override
    public void onRightClicked() {
    }
}

/*
 * Tests the carrier's home page and the screens reached from it: the car list, the order and
 * waybill tabs, accepting and refusing in CarrierInfoActivity, the dispatch form with its search,
 * and the shipping tab. home reseeds, logs in as the carrier and waits for the first tab; tab
 * switches the pager and waits for a list's adapter; codes reads the waybill codes from a list,
 * skipping its pull-to-refresh header; open and confirm drive the detail screen and its
 * confirmation dialog. The backend's rows and statuses are read back to show what each action
 * changed.
 */
package com.ralritor.dd.ralritor.activity;

import static com.ralritor.dd.ralritor.activity.CarrierFormsTest.pick;
import static com.ralritor.dd.ralritor.activity.CarrierFormsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralritor.dd.ralritor.AppTest;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.CarInfo;
import com.ralritor.dd.ralritor.entity.CarrierWaybill;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** The carrier's lists: cars, the home tabs, accept and refuse, and the dispatch and shipping forms. */
public class CarrierListsTest extends AppTest {

    /**
     * The carrier's home page once its first tab has loaded (the app's requests share one callback
     * slot, as a user waits for the list); each test starts from the seed.
     */
    static HomePageActivity home() throws Exception {
        // The reset is part of home, so every test that starts from it gets the seed, including
        // those in CarrierFormsTest.
        Backend.reset();
        HomePageActivity home = login("13900000003", "654321");
        tab(home, 0, R.id.carrier_list);
        return home;
    }

    /** The codes of the rows a list shows, after its pull-to-refresh header. */
    static List<String> codes(ListView list) {
        List<String> codes = new ArrayList<>();
        // Position 0 is the pull-to-refresh header, so rows are read from 1; with no adapter yet
        // the list is empty.
        for (int i = 1; list.getAdapter() != null && i < list.getCount(); i++) {
            codes.add(((CarrierWaybill) list.getItemAtPosition(i)).getCode());
        }
        return codes;
    }

    private static ListView tab(HomePageActivity home, int page, final int list) throws Exception {
        ((ViewPager) home.findViewById(R.id.carrier_pager)).setCurrentItem(page);
        await(() -> home.findViewById(list) != null && ((ListView) home.findViewById(list)).getAdapter() != null);
        return (ListView) home.findViewById(list);
    }

    private static CarrierInfoActivity open(HomePageActivity home, ListView list, String code) throws Exception {
        // The list position is the code's index among the codes plus 1 for the header; the second
        // code opens position 2.
        list.performItemClick(null, codes(list).indexOf(code) + 1, 0);
        final CarrierInfoActivity info = next(home, CarrierInfoActivity.class);
        // The detail screen loads its order separately, so it counts as open only once its order
        // number shows the code.
        await(() -> code.equals(text(info, R.id.carrier_orderNum)));
        return info;
    }

    private static void confirm(Activity activity, int button) {
        tap(activity, button);
        // The confirm button is in the dialog's own layout, not one of the standard AlertDialog
        // buttons.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.equipment_alert_dialog_tooltip_confirm).performClick();
    }

    private static String status(String table, String id) {
        return Backend.find(table, id).getString("status");
    }

    @Test
    public void myCarsArePagedAndKeptInTheManager() throws Exception {
        HomePageActivity home = home();
        tap(home, R.id.home_car_info);
        final CarInfoActivity cars = next(home, CarInfoActivity.class);
        final ViewPager pager = (ViewPager) cars.findViewById(R.id.carinfo_pager);
        await(() -> pager.getAdapter() != null);

        // The seed gives this carrier two cars; the first page shows the first car, and the
        // manager keeps both in the same order.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("津B20001", text(cars, R.id.car_plate_number));
        assertEquals("东风天龙", text(cars, R.id.car_category));
        List<String> plates = new ArrayList<>();
        for (CarInfo car : RalriTorUtils.readManager(app()).getCars()) {
            plates.add(car.getPlate());
        }
        assertEquals(Arrays.asList("津B20001", "津B20002"), plates);
    }

    @Test
    public void theCarrierTabsListNewOrdersAndWaybillsToReceive() throws Exception {
        HomePageActivity home = home();
        ListView orders = tab(home, 0, R.id.carrier_list);
        assertEquals(Arrays.asList("DD20261216001", "DD20261217002"), codes(orders));
        ListView waybills = tab(home, 1, R.id.waybill_list);
        assertEquals(Arrays.asList("YD20261214003", "YD20261215001", "YD20261216002"), codes(waybills));

        // Position 2 is the second waybill after the header, whose id is w1; the detail is started
        // with type 0.
        waybills.performItemClick(null, 2, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CarrierInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("w1", intent.getStringExtra("id"));
        assertEquals(0, intent.getIntExtra("type", -1));
    }

    @Test
    public void aCarrierTabWhoseReloadFailsSaysWhy() throws Exception {
        HomePageActivity home = home();
        int[] lists = {R.id.carrier_list, R.id.waybill_list};
        for (int page = 0; page < lists.length; page++) {
            // Both tabs are checked, each switched to first so its list is loaded before the
            // failed reload is tried.
            assertFailedReloadSaysWhy((PullToRefreshListView) tab(home, page, lists[page]));
        }
    }

    @Test
    public void driversGetNeitherTheCarrierEntriesNorItsTabs() throws Exception {
        // This test does not use home, so it reseeds and logs in as a driver itself.
        Backend.reset();
        HomePageActivity home = login("13800000001", "123456");
        assertEquals(android.view.View.GONE, home.findViewById(R.id.home_carrier_entries).getVisibility());
        // For a driver the carrier pager is not in the layout at all, while the car entry stays
        // visible.
        assertEquals(null, home.findViewById(R.id.carrier_pager));
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.home_car_info).getVisibility());
    }

    @Test
    public void refusingAWaybillAndAcceptingAnOrderChangeThemOnTheServer() throws Exception {
        HomePageActivity home = home();
        final ListView waybills = tab(home, 1, R.id.waybill_list);
        final CarrierInfoActivity waybill = open(home, waybills, "YD20261216002");
        assertEquals("顺达运输有限公司", text(waybill, R.id.carrier_name));
        assertEquals("1800元", text(waybill, R.id.carrier_all_cost));
        assertEquals("重量:3.2吨", text(waybill, R.id.carrier_goods_weight));
        assertEquals("件数:40件", text(waybill, R.id.carrier_goods_number));
        // The settlement text is filled in later than the other fields, so it alone is awaited.
        await(() -> "现金".equals(text(waybill, R.id.carrier_settlement)));
        assertEquals(2, ((ListView) waybill.findViewById(R.id.carrier_listview)).getCount());

        // Refusing finishes the detail and marks w2 refused; a pull-to-refresh then reloads the
        // tab without that code, leaving two rows.
        confirm(waybill, R.id.carrier_reject_order);
        await(waybill::isFinishing);
        assertEquals("refused", status("carrierWaybills", "w2"));
        ((PullToRefreshListView) waybills).pullDownToRefresh();
        await(() -> codes(waybills).size() == 2);
        assertFalse(codes(waybills).contains("YD20261216002"));

        ListView orders = tab(home, 0, R.id.carrier_list);
        final CarrierInfoActivity order = open(home, orders, "DD20261216001");
        // An order shows no total cost, and its weight and count fields show the vehicle model and
        // length instead.
        assertEquals("", text(order, R.id.carrier_all_cost));
        await(() -> text(order, R.id.carrier_goods_weight).equals("车型:厢式货车"));
        assertEquals("车长:9.6米", text(order, R.id.carrier_goods_number));
        confirm(order, R.id.carrier_commit_order);
        await(order::isFinishing);
        // Accepting an order moves it to wait_pick_goods on the server.
        assertEquals("wait_pick_goods", status("carrierOrders", "r1"));
    }

    @Test
    public void aDispatchOrderIsCreatedFromTheFormAndFoundBySearch() throws Exception {
        HomePageActivity home = home();
        tap(home, R.id.home_create_trip);
        final CreateTripActivity trip = next(home, CreateTripActivity.class);
        type(trip, R.id.prescription, "24");
        type(trip, R.id.price, "3000");
        tap(trip, R.id.estimated_departure_date);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(trip, R.id.estimated_departure_time);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(trip, R.id.freight_cost);
        pick("含成本");
        tap(trip, R.id.payment_method);
        pick("月付");
        tap(trip, R.id.settlement_basis);
        pick("不回单");
        tap(trip, R.id.confirm);
        await(trip::isFinishing);

        JSONArray orders = Backend.table("sendOrders");
        // The new dispatch order is the last row of sendOrders, created by the carrier user u3.
        JSONObject created = orders.getJSONObject(orders.size() - 1);
        assertEquals("u3", created.getString("creator_id"));
        assertEquals("不回单", created.getString("settlement_basis"));
        assertEquals(text(trip, R.id.estimated_departure_date), created.getString("date"));
        // The stored date equals the shown one, year-month-day with one or two digits for month
        // and day.
        assertTrue(created.getString("date").matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
        assertEquals("3000", created.getString("price"));

        // the carrier's search finds it by a part of its code, and its row opens its trip
        tap(home, R.id.home_task);
        TaskActivity task = next(home, TaskActivity.class);
        tap(task, R.id.task_btn_search);
        final SearchOrderActivity search = next(task, SearchOrderActivity.class);
        // The search text is the code without its first two characters, so only a partial match
        // can find it, and exactly one row must come back.
        type(search, R.id.search_order_code, created.getString("code").substring(2));
        tap(search, R.id.search_order_submit);
        ListView found = (ListView) search.findViewById(R.id.search_order_list);
        await(() -> found.getAdapter() != null);
        assertEquals(1, found.getCount());
        found.performItemClick(null, 0, 0);
        final TripActivity detail = next(search, TripActivity.class);
        // The trip screen shows the code after its label once the trip has loaded.
        await(() -> text(detail, R.id.trip_code).equals("派车单号：" + created.getString("code")));
    }

    @Test
    public void theShippingTabSendsAWaybillOfTheUsersOrganization() throws Exception {
        HomePageActivity home = home();
        ((ViewPager) home.findViewById(R.id.carrier_pager)).setCurrentItem(2);
        await(() -> home.findViewById(R.id.corporate_name) != null);
        assertEquals("远航车队", text(home, R.id.corporate_name));
        String[][] form = {{"address_from", "天津市西青区中北镇1号"}, {"address_to", "北京市大兴区亦庄2号"}, {"weight", "2.5"},
                {"volume", "8"}, {"count", "20"}, {"price", "900"}, {"send_name", "孙力"}, {"send_phone", "13900000003"},
                {"receive_name", "赵敏"}, {"receive_phone", "13700000011"}};
        for (String[] field : form) {
            // Each field's id is looked up by name on R.id through reflection, so the table lists
            // layout id names.
            type(home, R.id.class.getField(field[0]).getInt(null), field[1]);
        }
        tap(home, R.id.create_waybill);
        await(() -> "货单已创建".equals(ShadowToast.getTextOfLatestToast()));

        JSONArray waybills = Backend.table("carrierWaybills");
        JSONObject created = waybills.getJSONObject(waybills.size() - 1);
        // The created waybill takes the customer from the field, starts as wait_dispatch, belongs
        // to the user's organization o3 and stores the count as a number.
        assertEquals("远航车队", created.getString("corporate_name"));
        assertEquals("wait_dispatch", created.getString("status"));
        assertEquals("o3", created.getString("organization_id"));
        assertEquals(20, created.getIntValue("goods_quantity"));
    }

    @Test
    public void formsAndDecisionsShowWhatIsWrong() throws Exception {
        HomePageActivity home = home();
        // the shipping form marks the customer too when it is empty
        ((ViewPager) home.findViewById(R.id.carrier_pager)).setCurrentItem(2);
        await(() -> home.findViewById(R.id.corporate_name) != null);
        // Clearing the prefilled customer makes it show its error along with the empty weight.
        type(home, R.id.corporate_name, "");
        tap(home, R.id.create_waybill);
        assertEquals("客户不能为空", ((TextView) home.findViewById(R.id.corporate_name)).getError().toString());
        assertEquals("重量不能为空", ((TextView) home.findViewById(R.id.weight)).getError().toString());

        // the dispatch form: required fields, its title bar and its cancel button
        tap(home, R.id.home_create_trip);
        CreateTripActivity trip = next(home, CreateTripActivity.class);
        tap(trip, R.id.confirm);
        // With nothing picked, the settlement basis shows its error; both the cancel button and
        // the title bar's left button then finish the form.
        assertEquals("请选择结算依据", ((TextView) trip.findViewById(R.id.settlement_basis)).getError().toString());
        tap(trip, R.id.cance);
        assertTrue(trip.isFinishing());
        tap(home, R.id.home_create_trip);
        trip = next(home, CreateTripActivity.class);
        tap(trip, R.id.btn_left);
        assertTrue(trip.isFinishing());

        // a waybill already decided: the server's refusal is shown and the screen stays
        Backend.find("carrierWaybills", "w1").put("status", "refused");
        Intent intent = new Intent(app(), CarrierInfoActivity.class).putExtra("id", "w1").putExtra("type", 0);
        final CarrierInfoActivity info = start(CarrierInfoActivity.class, intent);
        await(() -> "YD20261215001".equals(text(info, R.id.carrier_orderNum)));
        confirm(info, R.id.carrier_commit_order);
        await(() -> "状态已变更，不能操作".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
    }
}

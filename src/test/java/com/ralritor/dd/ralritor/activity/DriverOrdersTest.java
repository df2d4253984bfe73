/*
 * Drives the driver's order screens from login through the home page: the home order tabs, the
 * to-receive list, the executing, finished and to-settle screens, the orders screen with its
 * settlement and statement tabs and search, and the statistics panel. Lists are read through
 * codes, which unwraps a header-wrapped adapter to the OrderAdapter and collects each trip's code
 * in the order shown. Fragments are found by class through tab. Statistics expectations are
 * recomputed from the backend's behaviors table with distance and daysAgo, so they hold on
 * whatever day the test runs. Backend.reset before each test undoes the changes made by executing
 * an order.
 */
package com.ralritor.dd.ralritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralritor.dd.ralritor.AppTest;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.OrderAdapter;
import com.ralritor.dd.ralritor.entity.TripData;
import com.ralritor.dd.ralritor.entity.TripsData;
import com.ralritor.dd.ralritor.fragment.DispatchingOrderFragment;
import com.ralritor.dd.ralritor.fragment.OnTheWayFragment;
import com.ralritor.dd.ralritor.fragment.OrdersFragment;
import com.ralritor.dd.ralritor.fragment.ReconciliationFragment;
import com.ralritor.dd.ralritor.fragment.SettleAccountsFragment;
import com.ralritor.dd.ralritor.fragment.VerificationFragment;
import com.ralritor.dd.ralritor.utils.Http;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

/** The driver's order screens, each from the login through the home page (issue 4). */
public class DriverOrdersTest extends AppTest {

    @Before
    public void reseed() throws Exception {
        // Each test starts from the same data. executeStartsTheOrderAndReturnsHome, for one,
        // changes so8's status and u1's current waybill.
        Backend.reset();
    }

    /** Logs in as driver u1 and waits for the first order tab, so no reply of it is left in flight. */
    private static HomePageActivity home() throws Exception {
        HomePageActivity home = login("13800000001", "123456");
        orders(home);
        return home;
    }

    /** The codes the order list with that id shows once loaded (the first such list in the tree). */
    private static List<String> orders(Activity activity) throws Exception {
        final ListView list = (ListView) activity.findViewById(R.id.receive_waybill_list);
        return codes(list);
    }

    private static List<String> codes(final ListView list) throws Exception {
        // This only waits for some adapter to exist. Callers that need a later reply first wait
        // for a new adapter instance.
        await(() -> list.getAdapter() != null);
        List<String> codes = new ArrayList<>();
        // Reads the adapter's own list field, so the codes come in the adapter's order, which is
        // the order of the rows.
        for (TripData trip : adapter(list).list) {
            codes.add(trip.getCode());
        }
        return codes;
    }

    private static OrderAdapter adapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A ListView with header views wraps its adapter in a HeaderViewListAdapter. Unwrapping it
        // reaches the OrderAdapter for both plain and pull-to-refresh lists.
        return (OrderAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    /** The view of the (support) fragment of that class the activity holds. */
    private static View tab(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        // Returns the view of the first fragment of that class. A missing fragment fails the test
        // by name rather than with a null pointer later.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void assertOpensTrip(Activity from, String id) {
        // getNextStartedActivity takes the intent off the shadow's queue, so two checks in a row
        // look at two separate starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(TripActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }

    @Test
    public void homeTabsListTheirOrdersReloadAndOpenTheTrip() throws Exception {
        HomePageActivity home = home();
        assertEquals(List.of("PC20261201001", "PC20261201007"), orders(home));
        // a tab keeps its loaded list after the others were shown
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_order_pager);
        // Jumping two and three pages away without smooth scrolling, then back to page 0, checks
        // that the first tab still shows its codes afterwards.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(3, false);
        pager.setCurrentItem(0, false);
        ListView waiting = (ListView) tab(home, DispatchingOrderFragment.class).findViewById(R.id.receive_waybill_list);
        assertEquals(List.of("PC20261201001", "PC20261201007"), codes(waiting));
        // This step scrolls smoothly to page 1, unlike the jumps above, and the on-the-way tab
        // must still load its own two codes.
        pager.setCurrentItem(1);
        final PullToRefreshListView onTheWay = (PullToRefreshListView) tab(home, OnTheWayFragment.class).findViewById(R.id.receive_waybill_list);
        assertEquals(List.of("PC20261202002", "PC20261203003"), codes(onTheWay));

        // Counting the backend log before the pull shows the refresh sends exactly one request.
        int served = Backend.log().size();
        assertTrue(onTheWay.pullDownToRefresh());
        await(() -> !onTheWay.isRefreshing());
        assertEquals(served + 1, Backend.log().size());
        // The pull-to-refresh header takes position 0, so position 2 is the second row, whose trip
        // is so3.
        onTheWay.performItemClick(null, 2, 0);
        assertOpensTrip(home, "so3");
    }

    @Test
    public void executeStartsTheOrderAndReturnsHome() throws Exception {
        HomePageActivity home = home();
        ((ViewPager) home.findViewById(R.id.home_order_pager)).setCurrentItem(3);
        ListView all = (ListView) tab(home, OrdersFragment.class).findViewById(R.id.receive_waybill_list);
        // So8's row is located by its code rather than a fixed position, because the all tab mixes
        // orders of every status.
        int so8 = codes(all).indexOf("PC20261216008");
        // The row view is built straight from the adapter, so its execute button can be checked
        // and clicked without laying out the list.
        View row = adapter(all).getView(so8, null, all);
        View execute = row.findViewById(R.id.carrier_order_item_implement);
        assertEquals(View.VISIBLE, execute.getVisibility());
        // Executing ends by starting the home page again. The backend then holds so8 as on the way
        // and as u1's current waybill.
        execute.performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(HomePageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("on_the_way", Backend.find("sendOrders", "so8").getString("status"));
        assertEquals("so8", Backend.find("users", "u1").getString("current_waybill_id"));
        // the executing screen follows: so8 is current, the other executable orders wait
        click(home, R.id.home_executing);
        ExecutingWaybillActivity executing = next(home, ExecutingWaybillActivity.class);
        // The wait count arrives with a reply, so non-empty text marks the screen as loaded. The
        // count is shown in parentheses, two here.
        await(() -> !text(executing, R.id.executing_waitNum).isEmpty());
        assertEquals("PC20261216008", text(executing, R.id.item_executing_waybill_code));
        assertEquals("(2)", text(executing, R.id.executing_waitNum));
    }

    @Test
    public void anOrderTabWhoseReloadFailsSaysWhy() throws Exception {
        HomePageActivity home = home();
        // Tab i sits on pager page i + 1, which is why the loop selects page i + 1 before looking
        // the fragment up.
        Class<?>[] tabs = {OnTheWayFragment.class, VerificationFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((ViewPager) home.findViewById(R.id.home_order_pager)).setCurrentItem(i + 1);
            PullToRefreshListView list = (PullToRefreshListView) tab(home, tabs[i]).findViewById(R.id.receive_waybill_list);
            // Each list is loaded first, so the failed reload starts from a filled list and not
            // from an empty one.
            codes(list);
            assertFailedReloadSaysWhy(list);
        }
    }

    @Test
    public void theAllTabListsAgainInAViewMadeAgainAndStillTakesItsFilter() throws Exception {
        HomePageActivity home = home();
        ((ViewPager) home.findViewById(R.id.home_order_pager)).setCurrentItem(3);
        OrdersFragment all = null;
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrdersFragment) all = (OrdersFragment) fragment;
        }
        // The codes shown before the view is made again are kept, to compare with those shown
        // afterwards.
        List<String> shown = codes((ListView) all.getView().findViewById(R.id.receive_waybill_list));
        // a pager drops the page's view and makes it again, twice
        for (int i = 0; i < 2; i++) {
            // commitNow runs each detach and attach at once, so after every pair the fragment
            // holds a newly created view.
            home.getSupportFragmentManager().beginTransaction().detach(all).commitNow();
            home.getSupportFragmentManager().beginTransaction().attach(all).commitNow();
        }
        // The list is looked up in the fragment's current view, since the one from before the
        // detach is no longer shown.
        final ListView list = (ListView) all.getView().findViewById(R.id.receive_waybill_list);
        assertEquals(shown, codes(list));
        final ListAdapter before = list.getAdapter();
        // A local broadcast with the fragment's action and cn=finish makes the all tab reload with
        // that filter. A new adapter on the new view's list shows the broadcast still reaches the
        // fragment after its view was recreated.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.OrdersFragment").putExtra("cn", "finish"));
        await(() -> list.getAdapter() != before);
        assertEquals(List.of("PC20261120005"), codes(list));
    }

    @Test
    public void ordersToReceiveSortByPriceAndOpenTheTrip() throws Exception {
        HomePageActivity home = home();
        click(home, R.id.home_orders_receive);
        final OrdersReceiveActivity receive = next(home, OrdersReceiveActivity.class);
        final ListView list = (ListView) receive.findViewById(R.id.waybill_list);
        assertEquals(List.of("PC20261201001", "PC20261201007"), codes(list));
        final ListAdapter first = list.getAdapter();
        click(receive, R.id.sort_price);
        await(() -> list.getAdapter() != first);
        // With only two orders, sorting by price reverses them, so so7's code comes first.
        assertEquals(List.of("PC20261201007", "PC20261201001"), codes(list));
        // a pull-down empties the rows till the reload; a pulled-up page (empty here) is added
        // below the rows shown; one that fails says why
        final PullToRefreshListView more = (PullToRefreshListView) list;
        assertTrue(more.pullDownToRefresh());
        // getCount includes header views, so a count of 1 means every row was dropped while the
        // reload is pending.
        assertEquals(1, list.getCount());
        await(() -> !more.isRefreshing());
        assertTrue(more.pullUpToRefresh());
        await(() -> !more.isRefreshing());
        // The empty pulled-up page adds nothing, so the sorted rows stay as they were.
        assertEquals(List.of("PC20261201007", "PC20261201001"), codes(list));
        // The session headers are copied before clearing so this pull-up fails. They are put back
        // afterwards so later calls keep the session.
        List<Header> session = new ArrayList<>(Http.headers);
        Http.headers.clear();
        assertTrue(more.pullUpToRefresh());
        await(() -> !more.isRefreshing());
        Http.headers.addAll(session);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Position 1 is the first row after the header, which after the price sort is so7.
        list.performItemClick(null, 1, 0);
        assertOpensTrip(receive, "so7");
    }

    @Test
    public void executingWaybillShowsTheCurrentOneAboveTheOthers() throws Exception {
        HomePageActivity home = home();
        click(home, R.id.home_executing);
        ExecutingWaybillActivity executing = next(home, ExecutingWaybillActivity.class);
        await(() -> !text(executing, R.id.executing_waitNum).isEmpty());
        // So2 heads the screen as u1's current waybill, and tapping it must open that trip.
        assertEquals("PC20261202002", text(executing, R.id.item_executing_waybill_code));
        assertEquals("(2)", text(executing, R.id.executing_waitNum));
        click(executing, R.id.item_executing_currentOrder);
        assertOpensTrip(executing, "so2");
        ListView others = (ListView) executing.findViewById(R.id.executing_wait_list);
        others.performItemClick(null, 0, 0);
        // The expected id is read from the adapter's first item, so the check does not depend on
        // how the waiting list is ordered. This list has no header, so position 0 is that item.
        assertOpensTrip(executing, ((TripsData) others.getAdapter().getItem(0)).id);
    }

    @Test
    public void finishedAndToSettleWaybillsAreTwoEntries() throws Exception {
        HomePageActivity home = home();
        // Both home entries open the same FinishWaybillActivity. They are told apart by the title
        // and by the single waybill each one lists.
        String[][] entries = {{"so5", "已完成"}, {"so6", "待结算"}};
        int[] ids = {R.id.home_finished, R.id.home_willpay};
        for (int i = 0; i < 2; i++) {
            click(home, ids[i]);
            FinishWaybillActivity waybills = next(home, FinishWaybillActivity.class);
            final ListView list = (ListView) waybills.findViewById(R.id.finish_waybill_list);
            // The adapter exists before its reply arrives, so the test waits for a row rather than
            // for the adapter.
            await(() -> list.getAdapter().getCount() > 0);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(entries[i][1], text(waybills, R.id.title));
            list.performItemClick(null, 0, 0);
            assertOpensTrip(waybills, entries[i][0]);
        }
    }

    @Test
    public void ordersScreenShowsSettlementsStatementsAndSearches() throws Exception {
        HomePageActivity home = home();
        click(home, R.id.home_orders);
        OrdersActivity orders = next(home, OrdersActivity.class);
        final ExpandableListView settle = (ExpandableListView) tab(orders, SettleAccountsFragment.class).findViewById(R.id.bill_list);
        await(() -> settle.getExpandableListAdapter() != null);
        // The settlement tab holds one group with two children, and the group's totals are read
        // from its view.
        assertEquals(1, settle.getExpandableListAdapter().getGroupCount());
        assertEquals(2, settle.getExpandableListAdapter().getChildrenCount(0));
        // The group view is built from the adapter with no convert view, so the totals can be read
        // without expanding the list.
        View group = settle.getExpandableListAdapter().getGroupView(0, false, null, settle);
        assertEquals("7150.00", text(group, R.id.settlement_speeding_total));
        assertEquals("6730.00", text(group, R.id.settlement_speeding));

        ((ViewPager) orders.findViewById(R.id.order_pager)).setCurrentItem(1);
        final ExpandableListView review = (ExpandableListView) tab(orders, ReconciliationFragment.class).findViewById(R.id.bill_list);
        await(() -> review.getExpandableListAdapter() != null);
        View car = review.getExpandableListAdapter().getChildView(0, 0, true, null, review);
        assertEquals("DZ20261101003", text(car, R.id.billlist_code));
        assertEquals("4400.00", text(car, R.id.bill_contract_payment));

        click(orders, R.id.order_btn_search);
        SearchOrderActivity search = next(orders, SearchOrderActivity.class);
        // A partial code is enough for the search to find the one order whose code contains it.
        type(search, R.id.search_order_code, "16008");
        click(search, R.id.search_order_submit);
        ListView found = (ListView) search.findViewById(R.id.search_order_list);
        assertEquals(List.of("PC20261216008"), codes(found));
        found.performItemClick(null, 0, 0);
        assertOpensTrip(search, "so8");
    }

    @Test
    public void statisticsShowYesterdayThenWholeMonths() throws Exception {
        HomePageActivity home = home();
        click(home, R.id.home_statistics_entry);
        // The statistics panel appears in the home page only after the click, so the test waits
        // until its date view exists.
        await(() -> home.findViewById(R.id.statistics_date) != null);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        // The day tab opens on yesterday, not today.
        assertEquals(day.format(c.getTime()), text(home, R.id.statistics_date));
        await(() -> !"-".equals(text(home, R.id.kilometre)));
        // distance(1, 1) sums only the rows recorded one day ago.
        assertEquals(String.valueOf(distance(1, 1)), text(home, R.id.kilometre));

        // the month of yesterday, then the one before from its first day to its last only
        click(home, R.id.statistics_month);
        // Stepping back to yesterday before setting day 1 keeps the month right on the first of a
        // month, when yesterday belongs to the month before.
        Calendar first = Calendar.getInstance();
        first.add(Calendar.DAY_OF_YEAR, -1);
        first.set(Calendar.DATE, 1);
        // The month tab covers its first day through yesterday, so the range is days 1 to
        // daysAgo(first). On the 10th, for example, that is days 1 to 9 ago.
        final String thisMonth = String.valueOf(distance(1, daysAgo(first)));
        await(() -> thisMonth.equals(text(home, R.id.kilometre)));
        click(home, R.id.statistics_date_up);
        first.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(first.getTime()), text(home, R.id.statistics_date));
        // from is how many days ago the earlier month's first day was. Its last day then becomes
        // the near end of the range. On the 10th, after a 30-day month, that range is 10 to 39
        // days ago.
        int from = daysAgo(first);
        first.set(Calendar.DATE, first.getActualMaximum(Calendar.DATE));
        final String lastMonth = String.valueOf(distance(daysAgo(first), from));
        await(() -> lastMonth.equals(text(home, R.id.kilometre)));

        // back to the day tab: the up arrow steps back from the day shown
        click(home, R.id.statistics_day);
        final String yesterday = String.valueOf(distance(1, 1));
        await(() -> yesterday.equals(text(home, R.id.kilometre)));
        click(home, R.id.statistics_date_up);
        // c still holds yesterday, so one more day back is two days ago, and distance(2, 2) covers
        // that single day.
        c.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals(day.format(c.getTime()), text(home, R.id.statistics_date));
        final String before = String.valueOf(distance(2, 2));
        await(() -> before.equals(text(home, R.id.kilometre)));
    }

    @Test
    public void statisticsWithoutACarSayNoCarIsBound() throws Exception {
        // Driver u2 has no car bound, so the statistics entry shows a toast and not figures.
        HomePageActivity home = login("13800000002", "123456");
        orders(home);
        click(home, R.id.home_statistics_entry);
        // Idling the main looper runs the work queued by the click, so the toast is shown before
        // it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("还没有绑定车辆", ShadowToast.getTextOfLatestToast());
    }

    private static int daysAgo(Calendar day) {
        Calendar today = Calendar.getInstance();
        // The millisecond gap is rounded rather than truncated, so a day that is an hour short
        // after a clock change still counts as a whole day. For example, 23 hours rounds to 1.
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / 86400000.0);
    }

    /** The seeded distance of car c1 from "to" to "from" days ago, both included. */
    private static long distance(int to, int from) {
        // Sums distance over every behaviors row whose days_ago lies between to and from, both
        // included. to is the nearer day, so if to is greater than from the sum is 0.
        long km = 0;
        for (Object row : Backend.table("behaviors")) {
            int ago = ((JSONObject) row).getIntValue("days_ago");
            if (ago >= to && ago <= from) km += ((JSONObject) row).getLongValue("distance");
        }
        return km;
    }

    private static String text(View view, int id) {
        // Assumes the view with that id is a TextView. Any other kind fails the cast.
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }
}

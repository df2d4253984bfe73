/*
 * Drives the carrier's waiting-waybill screen and the task screen from the home page under
 * Robolectric, using the home, tap and codes helpers of the sibling carrier tests and the await
 * and next helpers of AppTest. The lists fill from asynchronous replies, so every check first
 * waits on the list's codes or on a new adapter instead of asserting at once. Sorting, the status
 * popup and search are checked against the expected waybill codes. Opening a row is checked
 * through the "id" extra of the activity it starts.
 */
package com.ralritor.dd.ralritor.activity;

import static com.ralritor.dd.ralritor.activity.CarrierFormsTest.tap;
import static com.ralritor.dd.ralritor.activity.CarrierListsTest.codes;
import static com.ralritor.dd.ralritor.activity.CarrierListsTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralritor.dd.ralritor.AppTest;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.MyPopWindow;
import com.ralritor.dd.ralritor.utils.Http;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The carrier's waybills waiting (sort, status popup, search) and the task list. */
public class CarrierWaitingTest extends AppTest {

    @Test
    public void waybillsWaitingSortFilterAndOpen() throws Exception {
        HomePageActivity home = home();
        tap(home, R.id.home_carrier_waybills);
        final CarrierOrderActivity waiting = next(home, CarrierOrderActivity.class);
        final ListView list = (ListView) waiting.findViewById(R.id.waybill_list);
        // The first load is asynchronous, so the test waits for all three rows before asserting
        // their order.
        await(() -> codes(list).size() == 3);
        assertEquals(Arrays.asList("YD20261214003", "YD20261215001", "YD20261216002"), codes(list));
        // each reply makes a new adapter: the second sort waits for the first's
        final ListAdapter unsorted = list.getAdapter();
        tap(waiting, R.id.sort_price);
        await(() -> list.getAdapter() != unsorted);
        // A second tap on the same sort button flips the order, so the code that was last comes
        // first.
        tap(waiting, R.id.sort_price);
        await(() -> codes(list).get(0).equals("YD20261216002"));
        assertEquals(Arrays.asList("YD20261216002", "YD20261215001", "YD20261214003"), codes(list));

        tap(waiting, R.id.carrier_order_btn_screen);
        // The popup is reached through the shadow application, which records the latest popup
        // window shown, so the test needs no reference kept by the activity.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.carrier_order_pop_grid);
        // Position 5 of the status grid narrows the list to one waybill. The click must also
        // dismiss the popup, which is asserted before the filtered reply is awaited.
        grid.performItemClick(null, 5, 5);
        assertFalse(popup.isShowing());
        await(() -> codes(list).equals(Arrays.asList("YD20261210004")));
        tap(waiting, R.id.carrier_order_btn_screen);
        // A new popup is shown on each tap, so the grid has to be looked up again rather than
        // reused from the first popup.
        grid = (GridView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.carrier_order_pop_grid);
        // Position 0 brings back the wider five-row list, so the failed-reload check then starts
        // from a loaded pull-to-refresh list.
        grid.performItemClick(null, 0, 0);
        await(() -> codes(list).size() == 5);
        assertFailedReloadSaysWhy((PullToRefreshListView) list);

        // The clicked row's waybill id travels to the info screen as the "id" extra, which is what
        // the next line checks.
        list.performItemClick(null, 1, 0);
        CarrierInfoActivity info = next(waiting, CarrierInfoActivity.class);
        assertEquals("w2", info.getIntent().getStringExtra("id"));
        tap(waiting, R.id.carrier_order_btn_search);
        next(waiting, SearchOrderActivity.class);
    }

    @Test
    public void theTaskListLoadsTheWaybillsOfTheStatusPicked() throws Exception {
        HomePageActivity home = home();
        tap(home, R.id.home_task);
        final TaskActivity task = next(home, TaskActivity.class);
        final ListView list = (ListView) task.findViewById(R.id.task_list);
        await(() -> codes(list).size() == 5);

        tap(task, R.id.task_btn_screen);
        // On the task screen the popup is read from MyPopWindow's static field, not from the
        // shadow application.
        PopupWindow popup = MyPopWindow.popupWindow;
        ((GridView) popup.getContentView().findViewById(R.id.carrier_order_pop_grid)).performItemClick(null, 5, 5);
        assertFalse(popup.isShowing());
        await(() -> codes(list).equals(Arrays.asList("YD20261210004")));

        list.performItemClick(null, 1, 0);
        assertEquals("w4", next(task, CarrierInfoActivity.class).getIntent().getStringExtra("id"));
        // a status whose waybills fail to load says why
        Http.headers.clear();
        tap(task, R.id.task_btn_screen);
        ((GridView) MyPopWindow.popupWindow.getContentView().findViewById(R.id.carrier_order_pop_grid)).performItemClick(null, 0, 0);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Drives the trip detail screen and the screens it leads to under Robolectric: stop orders,
 * signature, refusal, and cost and damage reports. Each test checks both what the screen shows and
 * what the backend state recorded. Before each test, logIn registers MediaScanner under the
 * MediaStore authority, points StringUtil.absolutePath into this test's external storage, logs in,
 * and grants camera and storage permissions. Screens started with open() are kept in opened and
 * torn down after the test, and tap() clicks and then runs the main looper so posted work lands
 * before an assertion. Camera steps are answered by takePhoto, and backend effects are read
 * through Backend.find, Backend.table and the request log.
 */
package com.ralritor.dd.ralritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.ralritor.dd.ralritor.AppTest;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.LoadORUnloadFragment;
import com.ralritor.dd.ralritor.utils.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

/** Station tasks from the trip detail: stops, load/unload rows, signatures, refusals, reports. */
public class StationTest extends AppTest {

    /**
     * Controllers made by open(), in creation order; close() pauses, stops and destroys each one
     * after the test, so a screen launched any other way is not torn down here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The device's media scanner, which Android asks about a camera's file:// output (targetSdk 23). */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * Returning true tells the platform the provider loaded; it has no state to set up.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations do nothing: they give no cursor, type or Uri, and report zero
         * rows deleted or updated.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void logIn() throws Exception {
        // Registered before any screen opens, so calls to the MediaStore authority during this
        // test reach MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // each test has its own external storage directory
        StringUtil.absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ralritor/images";
        // Every test starts logged in as this account, ahead of any screen.
        login("13800000001", "123456");
        // Granted on the application, so the screens' runtime checks for the camera and external
        // storage find them granted and need no permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Destroys the screens opened here (their AMap clients with them). */
    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            // Each controller goes through pause and stop before destroy, the order the lifecycle
            // requires of a resumed activity.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> ActivityController<T> open(Class<T> activity, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the screen is resumed and
        // laid out when this returns; the controller is recorded for close().
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        opened.add(controller);
        return controller;
    }

    private ActivityController<TripActivity> trip(String id) throws Exception {
        // The send order id goes in the "id" extra; the tests treat an adapter on trip_list as the
        // sign that the trip has loaded, and the controller is returned so a test can pause and
        // resume the screen.
        final ActivityController<TripActivity> trip = open(TripActivity.class, new Intent().putExtra("id", id));
        await(() -> ((ListView) trip.get().findViewById(R.id.trip_list)).getAdapter() != null);
        return trip;
    }

    private static LoadORUnloadFragment station(TripActivity trip) {
        // stop() waits for this to be non-null after a tap, so it can be null before a stop has
        // been tapped.
        return (LoadORUnloadFragment) trip.getFragmentManager().findFragmentById(R.id.trip_station);
    }

    /** Taps a stop and returns the load/unload fragment once it holds the stop's orders. */
    private static LoadORUnloadFragment stop(final TripActivity trip, int position) throws Exception {
        ListView stops = (ListView) trip.findViewById(R.id.trip_list);
        // The view argument is null; position and id both take the stop index, e.g. 1 for the
        // second stop.
        stops.performItemClick(null, position, position);
        // Both conditions are needed: the fragment can be found before its load_list field is set,
        // and row() reads load_list.
        await(() -> station(trip) != null && station(trip).load_list != null);
        return station(trip);
    }

    /** A click, then the main looper runs (ButterKnife takes one click per frame). */
    private static void tap(Activity activity, int id) {
        // Idling the main looper afterwards runs what the click posted, so toasts and visibility
        // changes are in place for the next assertion and the next tap is not dropped.
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(LoadORUnloadFragment fragment, int position) {
        // A new row from the adapter with no convertView, so it shows the adapter's current data;
        // clicking its children runs the adapter's listeners even though the row is not the one on
        // screen.
        return fragment.load_list.getAdapter().getView(position, null, fragment.load_list);
    }

    /** Answers the camera intent the activity started last: writes a picture where it asked. */
    private static void takePhoto(Activity activity, File file) throws Exception {
        // Takes the next for-result start recorded for this activity and checks that it is an
        // image capture, so each camera tap needs one takePhoto or a manual receiveResult.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        if (file == null) {
            // With no file given, the picture goes to the path in the EXTRA_OUTPUT Uri the screen
            // put on the intent; costReportReachesHistory passes its own file instead.
            file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 bitmap compressed as JPEG at quality 90 gives a small non-empty file, enough
            // for the upload checks to see a size above zero.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data Intent, so the screen has to find the picture by the path it
        // chose.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static void sign(Activity activity) {
        View pad = activity.findViewById(R.id.signature_sign);
        // One stroke: down at (10,10), a move to (40,30) 10 ms later, and up at (60,50) after 20
        // ms, all sharing the down time that MotionEvent.obtain takes first.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 50, 0));
    }

    private static JSONObject order(String id) {
        // The orderDetails row with this id in the backend state, or null when there is none, used
        // to check what a request changed.
        return Backend.find("orderDetails", id);
    }

    private static int requests(String path) {
        // Log entries read "METHOD /path", so matching the end counts requests to the path with
        // any method; a count of 0 shows a check stopped the screen before it sent anything.
        int n = 0;
        for (String line : Backend.log()) {
            if (line.endsWith(path)) n++;
        }
        return n;
    }

    private static Callable<Boolean> toast(final String text) {
        // For await: true once the latest toast text equals text, for toasts that appear only
        // after a server reply.
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    // issue 4, job 4: the send order with its stops, clock-in records, reports, and receiving it
    @Test
    public void tripShowsStopsAndIsReceived() throws Exception {
        // so1 is a send order not yet received, so the receive button starts out visible.
        final TripActivity trip = trip("so1").get();
        assertEquals("派车单号：PC20261201001", text(trip, R.id.trip_code));
        ListView stops = (ListView) trip.findViewById(R.id.trip_list);
        assertEquals(2, stops.getAdapter().getCount());
        assertEquals(View.VISIBLE, trip.findViewById(R.id.trip_receive).getVisibility());

        tap(trip, R.id.trip_card_record);
        CardRecordActivity cards = next(trip, CardRecordActivity.class);
        assertEquals(2, ((ListView) cards.findViewById(R.id.card_list)).getAdapter().getCount());
        // The damage report is checked only as an intent: "where" names the report kind and "ID"
        // the send order, the same extras ReportActivity is opened with in
        // costReportReachesHistory.
        tap(trip, R.id.trip_report_damage);
        Intent report = shadowOf(trip).getNextStartedActivity();
        assertEquals("damage", report.getStringExtra("where"));
        assertEquals("so1", report.getStringExtra("ID"));

        tap(trip, R.id.trip_receive);
        // Receiving is a request, so the button hides only after the reply; the backend row then
        // holds the new status.
        await(() -> trip.findViewById(R.id.trip_receive).getVisibility() == View.GONE);
        assertEquals("wait_depart", Backend.find("sendOrders", "so1").getString("status"));
        // received: the stops are enabled and call their contact
        stops.getAdapter().getView(0, null, stops).findViewById(R.id.waybill_count).performClick();
        assertEquals(Uri.parse("tel:13700000011"), shadowOf(trip).getNextStartedActivity().getData());
    }

    // job 1: the orders of a stop, with their phone, detail, exception and upload actions
    @Test
    public void stopListsItsOrdersAndTheirActions() throws Exception {
        TripActivity trip = trip("so2").get();
        // Position 1 is so2's second stop, which holds one order, od2.
        LoadORUnloadFragment unload = stop(trip, 1);
        assertEquals(1, unload.load_list.getAdapter().getCount());
        View row = row(unload, 0);
        assertEquals("卸货单据上传", ((TextView) row.findViewById(R.id.load_item_upload)).getText().toString());
        row.findViewById(R.id.load_item_phone).performClick();
        assertEquals(Uri.parse("tel:13700000013"), shadowOf(trip).getNextStartedActivity().getData());
        unload.load_list.performItemClick(row, 0, 0);
        assertEquals("od2", shadowOf(trip).getNextStartedActivity().getStringExtra("id"));

        row.findViewById(R.id.load_item_upload).performClick();
        // The upload click shows a confirmation dialog with its own layout; only its confirm
        // button starts SignatureActivity, with "after" as the status for an unload.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getWindow().findViewById(R.id.equipment_alert_dialog_tooltip_confirm).performClick();
        Intent signature = shadowOf(trip).getNextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), signature.getComponent().getClassName());
        assertEquals("od2", signature.getStringExtra("orderID"));
        assertEquals("after", signature.getStringExtra("status"));

        // so7 is still waiting to be received: its pickup order can be refused
        LoadORUnloadFragment pickup = stop(trip("so7").get(), 0);
        // A separate TripActivity was opened for so7, and started intents are recorded per
        // activity, so the shadow of the fragment's own activity is read.
        Activity host = pickup.getActivity();
        row(pickup, 0).findViewById(R.id.load_item_order_exception).performClick();
        Intent reject = shadowOf(host).getNextStartedActivity();
        assertEquals(RejectOrderActivity.class.getName(), reject.getComponent().getClassName());
        assertEquals("od8", reject.getStringExtra("id"));
    }

    // job 2: unload signature with both photos; the order then shows 已上传 and its photos
    @Test
    public void unloadSignatureUploadsThreeFiles() throws Exception {
        final ActivityController<TripActivity> trip = trip("so2");
        // Before the upload, the first row of stop 2 still offers the unload upload.
        assertEquals("卸货单据上传", ((TextView) row(stop(trip.get(), 2), 0).findViewById(R.id.load_item_upload)).getText().toString());
        // SignatureActivity is opened directly with the extras the confirm dialog would give it:
        // order od3 and status "after".
        final SignatureActivity signature = open(SignatureActivity.class,
                new Intent().putExtra("orderID", "od3").putExtra("status", "after")).get();
        // Each photo button starts a capture that is answered by takePhoto before the next button
        // is tapped, so the two intents are never mixed up.
        tap(signature, R.id.signature_backOrder);
        takePhoto(signature, null);
        tap(signature, R.id.signature_received);
        takePhoto(signature, null);
        sign(signature);
        tap(signature, R.id.signature_confirm);
        // The wait ends when the screen finishes; the toast and the backend rows are checked only
        // after that.
        await(signature::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Three files for od3, the two photos and the signature, each with a non-empty body.
        assertEquals(3, Backend.table("uploads").size());
        for (Object up : Backend.table("uploads")) {
            assertEquals("od3", ((JSONObject) up).getString("order_id"));
            assertTrue(((JSONObject) up).getIntValue("size") > 0);
        }
        assertEquals("finish", order("od3").getString("status"));

        // back on the trip: it reloads the stop, whose order now shows its receipt as uploaded
        trip.pause().resume();
        // station() still finds the fragment for stop 2, and the wait lasts until the reloaded row
        // shows [已上传].
        await(() -> "[已上传]".equals(((TextView) row(station(trip.get()), 0).findViewById(R.id.load_item_image_text)).getText().toString()));

        final SignatureAllPhotoActivity photos = open(SignatureAllPhotoActivity.class, new Intent().putExtra("orderID", "od3")).get();
        await(() -> ((ViewGroup) photos.findViewById(R.id.signature_all_photo_list)).getChildCount() == 7);
    }

    // job 3: refusing a pickup needs a reason and a photo, then goes home
    @Test
    public void refusalNeedsReasonAndPhoto() throws Exception {
        // od1 is refused from its own screen; no trip is opened.
        final RejectOrderActivity reject = open(RejectOrderActivity.class, new Intent().putExtra("id", "od1")).get();
        // The checks run in order, reason first and then photo, and neither one sends the refusal
        // request.
        tap(reject, R.id.reject_order_submit);
        assertEquals("请至少选择一个原因", ShadowToast.getTextOfLatestToast());
        // Ticking box 2 picks the reason asserted at the end.
        tap(reject, R.id.reject_order_checkbox2);
        tap(reject, R.id.reject_order_submit);
        assertEquals("请进行拍照上传", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("/od1/actions/refusePickGoods"));

        tap(reject, R.id.reject_order_camera);
        takePhoto(reject, null);
        assertEquals(View.VISIBLE, reject.findViewById(R.id.reject_order_photos).getVisibility());
        // the photo deleted on the photo list is gone from the refusal too
        tap(reject, R.id.reject_order_photos);
        // The photo list is started for a result and opened here with that same intent, so it
        // works on the refusal's photos.
        Intent list = shadowOf(reject).getNextStartedActivityForResult().intent;
        AllPhotoActivity all = open(AllPhotoActivity.class, list).get();
        // In edit mode, a tap on the first grid cell removes that photo instead of opening it.
        tap(all, R.id.all_photo_edit);
        ((GridView) all.findViewById(R.id.all_photo_grid)).performItemClick(null, 0, 0);
        tap(all, R.id.all_photo_goback);
        // Robolectric does not pass results between activities, so the list's result code and
        // intent are handed to the refusal screen by hand.
        shadowOf(reject).receiveResult(list, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        assertEquals(View.GONE, reject.findViewById(R.id.reject_order_photos).getVisibility());
        // With its only photo removed, the submit fails on the photo check again.
        tap(reject, R.id.reject_order_submit);
        assertEquals("请进行拍照上传", ShadowToast.getTextOfLatestToast());

        tap(reject, R.id.reject_order_camera);
        takePhoto(reject, null);
        type(reject, R.id.reject_order_note, "包装已破");
        // A new photo and a note, so this submit passes both checks.
        tap(reject, R.id.reject_order_submit);
        await(reject::isFinishing);
        // A successful refusal leads to the home screen.
        next(reject, HomePageActivity.class);
        JSONObject od1 = order("od1");
        assertEquals("refused", od1.getString("status"));
        assertEquals("货物包装破损", od1.getJSONObject("refusal").getString("reason"));
        assertEquals("包装已破", od1.getJSONObject("refusal").getString("note"));
        // Only the second photo is sent, since the first was deleted.
        assertEquals(1, od1.getJSONObject("refusal").getJSONArray("photos").size());
    }

    // job 4: a cost report with its type, amount and photo; then its history
    @Test
    public void costReportReachesHistory() throws Exception {
        // The report kind comes from "where" and the send order from "ID".
        final ReportActivity report = open(ReportActivity.class, new Intent().putExtra("where", "cost").putExtra("ID", "so2")).get();
        // The checks come in order: type, then amount, then photo.
        tap(report, R.id.report_submit);
        assertEquals("请选择费用类型", ShadowToast.getTextOfLatestToast());

        tap(report, R.id.report_type);
        // The type list is started for a result and opened from that intent, its second row
        // (position 1) is tapped, and its result goes back through receiveResult.
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        SelectReportTypeActivity select = start(SelectReportTypeActivity.class, pick);
        ListView types = (ListView) select.findViewById(R.id.select_report_type_list);
        types.performItemClick(null, 1, 1);
        shadowOf(report).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("过路过桥费", text(report, R.id.report_type_text));

        // "12." has no digit after the point and is refused; "36.5" gets through to the photo
        // check.
        type(report, R.id.report_cost_edit, "12.");
        tap(report, R.id.report_submit);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(report, R.id.report_cost_edit, "36.5");
        tap(report, R.id.report_submit);
        assertEquals("请上传事件相关图片", ShadowToast.getTextOfLatestToast());

        tap(report, R.id.report_photo_4);
        File newest = null;
        // The picture is written into the most recently modified file of the images folder rather
        // than at EXTRA_OUTPUT; the >= lets a later-listed file win a tie.
        for (File f : new File(StringUtil.absolutePath).listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        }
        takePhoto(report, newest);
        // One photo out of the three allowed.
        assertEquals("上传相关发票照片(1/3)", text(report, R.id.report_photo_count));
        tap(report, R.id.report_photo_1);
        // Tapping the first slot opens the photo viewer on the first of one picture.
        BigPictureActivity big = next(report, BigPictureActivity.class);
        assertEquals("1/1", text(big, R.id.big_picture_index));

        // the fixes AMap hands the screen: a failed one keeps the last good address
        AMapLocation fix = new AMapLocation("gps");
        fix.setAddress("天津市滨海新区港城大道88号");
        // The activity's locationListener is called directly with fixes made here, in the order
        // AMap would deliver them.
        report.locationListener.onLocationChanged(fix);
        AMapLocation failed = new AMapLocation("gps");
        // A fix with a non-zero error code counts as failed.
        failed.setErrorCode(12);
        report.locationListener.onLocationChanged(failed);
        assertEquals("天津市滨海新区港城大道88号", text(report, R.id.report_addr));
        tap(report, R.id.report_submit);
        await(report::isFinishing);
        // After the report screen finishes, its btn_right still opens the history.
        tap(report, R.id.btn_right);
        final ReportHistoryActivity history = next(report, ReportHistoryActivity.class);
        final ListView rows = (ListView) history.findViewById(R.id.report_history_list);
        await(() -> rows.getAdapter() != null);
        // The history holds two cost reports for so2, and position 0 is the one just sent.
        assertEquals(2, rows.getAdapter().getCount());
        View newest0 = rows.getAdapter().getView(0, null, rows);
        assertEquals("过路过桥费", ((TextView) newest0.findViewById(R.id.item_report_history_reportContent)).getText().toString());
        assertEquals("36.5元", ((TextView) newest0.findViewById(R.id.item_report_history_costCount)).getText().toString());
    }

    // the checks these screens rest on
    @Test
    public void stationChecks() throws Exception {
        // a cancelled portrait capture is no photo: a signature alone is refused, nothing is sent
        SignatureActivity pickup = open(SignatureActivity.class,
                new Intent().putExtra("orderID", "od8").putExtra("status", "before")).get();
        tap(pickup, R.id.signature_received);
        Intent camera = shadowOf(pickup).getNextStartedActivityForResult().intent;
        // Cancelling the portrait capture writes no file, so only the signature exists.
        shadowOf(pickup).receiveResult(camera, Activity.RESULT_CANCELED, null);
        sign(pickup);
        tap(pickup, R.id.signature_confirm);
        assertEquals("签字需和签字拍照同时上传", ShadowToast.getTextOfLatestToast());
        // No pickGoodsPhoto request for od8 is sent.
        assertEquals(0, requests("/od8/actions/pickGoodsPhoto"));

        // a refused upload shows the server's message (the HUD closes)
        RejectOrderActivity reject = open(RejectOrderActivity.class, new Intent().putExtra("id", "od5")).get();
        // A refusal for od5 with a reason and a photo passes the screen's checks; the backend
        // refuses it, the wait ends on its message, and the screen stays open.
        tap(reject, R.id.reject_order_checkbox1);
        tap(reject, R.id.reject_order_camera);
        takePhoto(reject, null);
        tap(reject, R.id.reject_order_submit);
        await(toast("该订单不能拒绝提货"));
        assertFalse(reject.isFinishing());

        // extra fees allow three decimals; damage history shows its type
        ReportActivity fee = open(ReportActivity.class, new Intent().putExtra("where", "extraFee").putExtra("ID", "so2")).get();
        tap(fee, R.id.report_type);
        // The type is chosen with a result made here, holding key and value extras, without
        // opening the type list.
        shadowOf(fee).receiveResult(shadowOf(fee).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("key", "other").putExtra("value", "其他"));
        // Four decimals, one more than an extra fee allows.
        type(fee, R.id.report_cost_edit, "1.2345");
        tap(fee, R.id.report_submit);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // The damage history for so2 is opened on its own, apart from the fee screen.
        final ReportHistoryActivity damage = start(ReportHistoryActivity.class, new Intent().putExtra("where", "damage").putExtra("ID", "so2"));
        final ListView rows = (ListView) damage.findViewById(R.id.report_history_list);
        await(() -> rows.getAdapter() != null);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("货物破损", ((TextView) row.findViewById(R.id.item_report_history_reportContent)).getText().toString());
    }
}

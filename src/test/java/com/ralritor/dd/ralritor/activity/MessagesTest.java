/*
 * Tests company messages, pushes and the location service. It covers the message list read from
 * the Backend messages table, the list's adapter reusing rows, pushes broadcast while the app's
 * process has a set importance, and the service the home page starts. Opening the list clears the
 * hasMessage flag in the melon_radio preferences, and a push sets it. push() sets the process
 * importance before broadcasting, so the same broadcast either starts a screen or posts a
 * notification.
 */
package com.ralritor.dd.ralritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.APSService;
import com.ralritor.dd.ralritor.AppTest;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CompanyMsgAdapter;
import com.ralritor.dd.ralritor.custom.LocationService;
import com.ralritor.dd.ralritor.entity.CompanyMsg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Backend;

/** Issue 6, jobs 7-9: company messages, push, the location service. */
public class MessagesTest extends AppTest {

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("melon_radio", Context.MODE_PRIVATE);
    }

    /**
     * Reads a view the adapter builds fresh for the position; no header offset is applied here.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** A push as LeanCloud hands it to the app, while its process has the given importance. */
    private static void push(String category, String alert, int importance) {
        // The process list holds only this app's process, so its importance alone decides whether
        // the app counts as in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app().getPackageName();
        process.importance = importance;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // The payload is a JSON string with the category and the alert text, and idling lets the
        // receiver handle it before the caller asserts.
        app().sendBroadcast(new Intent("com.ralritor.app").setPackage(app().getPackageName())
                .putExtra("com.avos.avoscloud.Data", "{\"category\":\"" + category + "\",\"alert\":\"" + alert + "\"}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void companyMessagesAreListedNewestFirstAndOpenTheirOrder() throws Exception {
        HomePageActivity home = login("13800000001", "123456");
        // The flag is set first so the test can see opening the list clear it.
        prefs().edit().putBoolean("hasMessage", true).commit();
        click(home, R.id.home_company_message);
        final CompanyMessageActivity messages = next(home, CompanyMessageActivity.class);
        assertFalse(prefs().getBoolean("hasMessage", true));
        final ListView list = (ListView) messages.findViewById(R.id.company_message_listview);
        // The user has four messages, newest at position 0.
        await(() -> list.getCount() == 4);
        assertEquals("派车单已发生变化", row(list, 0, R.id.item_company_message_content));
        assertEquals("您有新的订单", row(list, 1, R.id.item_company_message_content));
        assertEquals("中卡物流有限公司已通过您的申请", row(list, 2, R.id.item_company_message_content));
        assertEquals("派车单号：PC20261203003", row(list, 3, R.id.item_company_message_other));

        // Position 1 is a new order and opens the waybill details for its order id od1; position
        // 2, an approved application, opens nothing.
        list.performItemClick(null, 1, 1);
        Intent order = shadowOf(messages).getNextStartedActivity();
        assertEquals(WaybillDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("od1", order.getStringExtra("id"));
        list.performItemClick(null, 2, 2);
        assertNull(shadowOf(messages).getNextStartedActivity());
    }

    @Test
    public void aMessageWhoseContentIsNoJsonIsListedWithTheOthers() throws Exception {
        // A message for the second user whose content is plain text, not JSON, still has to be
        // listed beside that user's other message, which keeps its waybill number.
        JSONObject notice = new JSONObject();
        notice.put("uid", "u2");
        notice.put("type", "new_waybill");
        notice.put("created_at", "2026-12-16T07:00:00.000Z");
        notice.put("content", "明日停运");
        Backend.table("messages").add(notice);
        HomePageActivity home = login("13800000002", "123456");
        click(home, R.id.home_company_message);
        final ListView list = (ListView) next(home, CompanyMessageActivity.class).findViewById(R.id.company_message_listview);
        await(() -> list.getCount() == 2);
        assertEquals("派车单号：PC20261204004", row(list, 1, R.id.item_company_message_other));
    }

    @Test
    public void recycledMessageRowsShowOnlyTheirOwnContent() {
        // Three types share one row in turn: the approval fills the content from the organization
        // name, and the new order, having no station, shows the label alone. The unknown type has
        // to clear both lines the earlier rows filled.
        List<CompanyMsg> msgs = new ArrayList<>(Arrays.asList(
                new CompanyMsg("audits_private", "2026-12-17T08:00:00.000Z", "{\"organization\":{\"name\":\"顺达\"},\"location_from\":{\"city\":\"北京市\",\"district\":\"朝阳区\"}}", null),
                new CompanyMsg("new_order", "2026-12-17T08:00:00.000Z", "{\"order\":{\"id\":\"od1\"}}", "od1"),
                new CompanyMsg("unknown", "2026-12-17T08:00:00.000Z", "{}", null)));
        CompanyMsgAdapter adapter = new CompanyMsgAdapter(msgs, app());
        // Each getView gets the previous row as convertView, so stale text would show if a type
        // left a field untouched.
        View row = adapter.getView(0, null, null);
        assertEquals("顺达已通过您的申请", ((TextView) row.findViewById(R.id.item_company_message_content)).getText().toString());
        row = adapter.getView(1, row, null);
        assertEquals("派车单站点：", ((TextView) row.findViewById(R.id.item_company_message_other)).getText().toString());
        row = adapter.getView(2, row, null);
        assertEquals("", ((TextView) row.findViewById(R.id.item_company_message_content)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.item_company_message_other)).getText().toString());
    }

    @Test
    public void pushesAreShownOverTheScreenOrNotifiedInTheBackground() {
        prefs().edit().putBoolean("hasMessage", false).commit();
        // In the foreground the push sets hasMessage and starts the notification screen with the
        // alert as msg; NEW_TASK is needed because the start comes from the application context,
        // not an activity.
        push("new_order", "您有新的订单", ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertTrue(prefs().getBoolean("hasMessage", false));
        Intent shown = shadowOf(app()).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("您有新的订单", shown.getStringExtra("msg"));
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The screen shows the alert as its dialog title and stays open.
        NotificationActivity activity = start(NotificationActivity.class, shown);
        assertEquals("您有新的订单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notifiy_dialog_title)).getText().toString());
        assertFalse(activity.isFinishing());

        // with only the (foreground) location service running, no screen is shown: a notification
        push("refused_send_order", "您已拒收派车单", ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE);
        // With only foreground-service importance no screen starts, and the alert becomes
        // notification 1, which opens the company messages.
        assertNull(shadowOf(app()).getNextStartedActivity());
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("您已拒收派车单", shadowOf(notification).getContentText().toString());
        assertEquals(CompanyMessageActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void homePageStartsTheLocationServiceWithItsOwnNotification() throws Exception {
        HomePageActivity home = login("13800000002", "123456");
        Intent started = shadowOf(home).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // Runs the service's create and one start command with the started intent, then reads the
        // foreground notification it posted.
        LocationService service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("持续定位", shadowOf(notification).getContentTitle().toString());
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // not the id of the push notifications, which would replace it
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());

        // The next scheduled alarm repeats every two minutes, 2 × 60 × 1000 ms, and fires at
        // APSService.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(2 * 60 * 1000L, alarm.interval);
        assertEquals(APSService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}

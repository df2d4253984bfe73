/*
 * Checks two adapters under Robolectric, each time feeding a row back in as the convertView for
 * another position, so any value left over from the earlier row would show. OrderAdapter gets
 * TripData parsed by fastjson for six statuses and must show or hide its 执行 button by status.
 * TripAdapter gets a TripsData whose second stop has an empty phone and must not dial the first
 * stop's number. A bare Activity is the context for both and records any activity they start.
 */
package com.ralritor.dd.ralritor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.TripData;
import com.ralritor.dd.ralritor.entity.TripsData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The order rows' 执行 button and labels, and the phone of a trip's stops, on recycled rows. */
@RunWith(RobolectricTestRunner.class)
public class OrderAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void executeShowsOnlyForOrdersUnderWayEvenOnARecycledRow() {
        // shown[i] is the visibility expected for statuses[i]: wait_pick_goods, on_the_way and
        // wait_affirm_receipt show the button, and the other three hide it.
        String[] statuses = {"wait_pick_goods", "finish", "on_the_way", "wait_receive", "wait_affirm_receipt", "wait_verification"};
        int[] shown = {View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE};
        ArrayList<TripData> trips = new ArrayList<>();
        for (String status : statuses) {
            // fastjson parses this lenient JSON with bare keys and single quotes; every trip has
            // the same car requirements, car_length 9.6.
            trips.add(JSON.parseObject("{status:'" + status + "', transport_type:'full', car_requirements:{truck_load:'18', car_length:'9.6'}}", TripData.class));
        }
        OrderAdapter adapter = new OrderAdapter(activity, trips, null, null);
        ListView parent = new ListView(activity);
        View row = null;
        for (int i = 0; i < statuses.length; i++) {
            // row goes back in as convertView, so from position 1 on each call reuses the previous
            // row; position 1, finish, gets the row where the button was shown and must hide it.
            row = adapter.getView(i, row, parent);
            // statuses[i] is the message, so a failure names its status.
            assertEquals(statuses[i], shown[i], row.findViewById(R.id.carrier_order_item_implement).getVisibility());
        }
        // The last recycled row still shows the car length from car_requirements.
        assertEquals("车长:9.6米", ((TextView) row.findViewById(R.id.carrier_order_item3)).getText().toString());
    }

    @Test
    public void aStopWithoutPhoneDoesNotDialTheRecycledRowsNumber() throws Exception {
        // The first stop has a contact_phone, and the second has an empty string.
        TripsData trip = new TripsData(new JSONObject("{id:'so9', status:'on_the_way', trips:["
                + "{sequence:1, contact_phone:'13700000011'}, {sequence:2, contact_phone:''}]}"));
        TripAdapter adapter = new TripAdapter(activity, trip);
        View row = adapter.getView(0, null, new ListView(activity));
        // The row built for stop 0, which has a phone, is reused for stop 1; null from
        // getNextStartedActivity means the click started no dial intent.
        adapter.getView(1, row, new ListView(activity)).findViewById(R.id.waybill_count).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Fetches one send order by the "id" extra each time the activity resumes. It then fills the
 * header texts and the stop list, and shows the receive button only while the status is
 * "wait_receive". Tapping a stop records its sequence and requests that stop's orders, which are
 * handed to a LoadORUnloadFragment. Every request goes through the shared Http instance with this
 * activity as callback, so one onResponse handles both reply shapes. After each send-order reply,
 * the chosen stop's orders are requested again so the fragment matches the fresh data.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.BuildConfig;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.TripAdapter;
import com.ralritor.dd.ralritor.entity.Details;
import com.ralritor.dd.ralritor.entity.TripsData;
import com.ralritor.dd.ralritor.fragment.LoadORUnloadFragment;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 派车单 (send order) detail, "id": its stops through TripAdapter, the load/unload tasks of the
 * tapped stop (LoadORUnloadFragment), clock-in records, the four reports, and taking the order
 * while it waits to be received. Reloads each time it comes back to the front.
 */
public class TripActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener, Http.Callback,
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Base of the send-order endpoints. The id is appended for details, and the id plus
     * "/actions/receive" for taking the order.
     */
    private static final String URL = BuildConfig.BASE_URL + "/v3/aapi/sendOrders/";
    private String id;
    private TripsData tripsData;
    /** The tapped stop's sequence, or -1 before a stop is chosen. */
    private int sequence = -1;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        id = getIntent().getStringExtra("id");
        addFragment(R.id.trip_title, NavigationBarFragment.newInstance(null, getString(R.string.trip_title), 0, 0));
        list = (ListView) findViewById(R.id.trip_list);
        list.setOnItemClickListener(this);
        // All six buttons share this activity's onClick, which tells them apart by view id.
        for (int viewId : new int[]{R.id.trip_receive, R.id.trip_card_record, R.id.trip_report_cost, R.id.trip_report_extra,
                R.id.trip_report_damage, R.id.trip_report_accident}) {
            findViewById(viewId).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the header, stops and receive button
        // after returning from a report or clock-in screen.
        load();
    }

    private void load() {
        Http http = Http.getInstance();
        http.setCallback(this);
        http.get(this, URL + id, null);
    }

    private void loadStop() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("send_order_id", id);
        // Sent as text, so sequence 2 becomes "2". Both callers run only after a stop has been
        // tapped, so it is never -1 here.
        params.put("sequence", String.valueOf(sequence));
        Http http = Http.getInstance();
        http.setCallback(this);
        http.get(this, BuildConfig.BASE_URL + "/v3/aapi/orders", params);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Any reply whose "type" is not "success" is dropped, and the screen keeps what it showed
        // before.
        if (!"success".equals(response.optString("type"))) {
            return;
        }
        // the stop's orders come as a list, the send order (loaded or received) as an object
        if (response.opt("data") instanceof JSONArray) {
            JSONArray data = response.optJSONArray("data");
            ArrayList<Details> orders = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                orders.add(new Details(data.optJSONObject(i)));
            }
            Bundle args = new Bundle();
            args.putSerializable("data", orders);
            LoadORUnloadFragment fragment = new LoadORUnloadFragment();
            fragment.setArguments(args);
            // commitAllowingStateLoss lets the swap go through even if the reply lands after the
            // activity state was saved. Each new stop reply replaces the previous fragment in
            // trip_station.
            getFragmentManager().beginTransaction().replace(R.id.trip_station, fragment).commitAllowingStateLoss();
            return;
        }
        try {
            // If "data" is absent or not an object, this throws, and the header, list and stop
            // stay as they were.
            tripsData = new TripsData(response.getJSONObject("data"));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ((TextView) findViewById(R.id.trip_code)).setText("派车单号：" + tripsData.code);
        ((TextView) findViewById(R.id.trip_info)).setText("订单数 " + tripsData.ordersCount + "  运费 " + tripsData.total_price + " 元");
        // For example, status "wait_receive" shows the button, and any other status hides it.
        findViewById(R.id.trip_receive).setVisibility("wait_receive".equals(tripsData.status) ? View.VISIBLE : View.GONE);
        // A new adapter is set on every load, and its row positions follow tripsData.currentTrips,
        // which onItemClick reads by the same position.
        list.setAdapter(new TripAdapter(this, tripsData));
        // Once a stop is chosen, each send-order reply re-requests that stop's orders. Their reply
        // is an array and takes the branch above, so the two requests do not chain endlessly.
        if (sequence >= 0) {
            loadStop();
        }
    }

    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(this, e.getMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        // Rows exist only after onResponse has set tripsData and the adapter, so tripsData is
        // loaded whenever a row can be tapped.
        sequence = tripsData.currentTrips.get(position).sequence;
        ((TextView) findViewById(R.id.trip_station_hint)).setText(tripsData.currentTrips.get(position).address);
        loadStop();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.trip_receive:
                Http http = Http.getInstance();
                http.setCallback(this);
                // Posted with an empty body; its reply comes back through onResponse like any
                // other.
                http.post(this, URL + id + "/actions/receive", new HashMap<String, Object>());
                return;
            case R.id.trip_card_record:
                // Clock-in records need the loaded stops, so a tap before the first successful
                // reply does nothing.
                if (tripsData == null) return;
                intent = new Intent(this, CardRecordActivity.class);
                intent.putExtra("trips", tripsData.currentTrips);
                startActivity(intent);
                return;
            case R.id.trip_report_cost:
                report("cost");
                return;
            case R.id.trip_report_extra:
                report("extraFee");
                return;
            case R.id.trip_report_damage:
                report("damage");
                return;
            case R.id.trip_report_accident:
                report("accident");
                return;
        }
    }

    /**
     * Passes the report kind and this send order's id as "ID". The kinds are the same four "where"
     * strings that SelectReportTypeActivity recognizes.
     */
    private void report(String where) {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("where", where);
        intent.putExtra("ID", id);
        startActivity(intent);
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }
}

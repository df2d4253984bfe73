/*
 * Fetches the reports of the waybill whose id arrives in "ID", with the "where" value sent as a
 * query parameter, and lists them. The reply's data array is parsed by fastjson into ReportHistory
 * objects. These go to ReportHistoryAdapter together with the same "where" value, and an empty
 * marker shows when the list has no rows.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.BuildConfig;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.ReportHistoryAdapter;
import com.ralritor.dd.ralritor.entity.ReportHistory;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The earlier reports of one kind ("where") for a waybill ("ID"), through ReportHistoryAdapter.
 */
public class ReportHistoryActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener, Http.Callback {
    private String where;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_history);
        where = getIntent().getStringExtra("where");
        addFragment(R.id.report_history_title, NavigationBarFragment.newInstance(null, getString(R.string.report_history), 0, 0));
        HashMap<String, Object> params = new HashMap<>();
        params.put("where", where);
        Http http = Http.getInstance();
        http.setCallback(this);
        // The id is put into the path by string concatenation, so a missing "ID" extra puts the
        // text "null" there.
        http.get(this, BuildConfig.BASE_URL + "/v3/aapi/waybills/" + getIntent().getStringExtra("ID") + "/reports", params);
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray data = response.optJSONArray("data");
        // A reply without a data array leaves the screen as it was, with no list and no change to
        // the empty marker.
        if (data == null) {
            return;
        }
        List<ReportHistory> list = JSON.parseArray(data.toString(), ReportHistory.class);
        // An empty array shows the marker over an empty list; three reports hide the marker and
        // list three rows.
        findViewById(R.id.report_history_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) findViewById(R.id.report_history_list)).setAdapter(new ReportHistoryAdapter(list, where, this));
    }

    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(this, e.getMessage());
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }
}

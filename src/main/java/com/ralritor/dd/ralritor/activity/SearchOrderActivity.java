/*
 * Searches send orders by the typed code and lists the matches. When the screen opens, onCreate
 * loads two lookup lists from the cloud backend, one after the other: the OrderStatus rows that
 * have a "cn" field, and then, inside that callback, the car models from CarData.getModle. Each
 * successful reply passes both lists to OrderAdapter along with the parsed TripData list. Until
 * their callbacks run, both fields are null. Tapping a row opens TripActivity with that order's
 * id.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.BuildConfig;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.OrderAdapter;
import com.ralritor.dd.ralritor.entity.TripData;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.CarData;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索派车单: the user's send orders (a carrier's: his organization's) whose code contains what he
 * typed, shown through OrderAdapter; a row opens TripActivity.
 */
public class SearchOrderActivity extends BaseActivity implements Http.Callback, NavigationBarFragment.DDNavigationBarListener,
        AdapterView.OnItemClickListener, View.OnClickListener {
    private EditText code;
    private ListView listView;
    private ImageView image;
    /**
     * The list the adapter shows; onItemClick uses a row's position as an index into it.
     */
    private ArrayList<TripData> tripsDatas;
    /**
     * The car models; null until the second cloud query returns.
     */
    private List carList;
    /**
     * The status rows; null until the first cloud query returns.
     */
    private List<AVObject> tripList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        addFragment(R.id.search_order_title, NavigationBarFragment.newInstance(null, "搜索派车单", View.VISIBLE, View.GONE));
        code = (EditText) findViewById(R.id.search_order_code);
        image = (ImageView) findViewById(R.id.order_fragment_image);
        listView = (ListView) findViewById(R.id.search_order_list);
        listView.setOnItemClickListener(this);
        findViewById(R.id.search_order_submit).setOnClickListener(this);
        // status and car model names for the rows, as the order lists load them
        AVQuery<AVObject> query = new AVQuery<>("OrderStatus");
        query.setMaxCacheAge(8640000L);
        // NETWORK_ELSE_CACHE asks the server first and falls back to the cached result, within the
        // max cache age set above, only when the network request fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereExists("cn");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // Assigned whatever the outcome; when the query fails, the list given to the
                // callback is what gets stored here.
                tripList = list;
                // The car models are requested only after the status query has answered, so
                // carList is always filled after tripList.
                CarData.getModle(new FindCallback<AVObject>() {
                    @Override
                    public void done(List<AVObject> list, AVException e) {
                        carList = list;
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        String text = code.getText().toString().trim();
        // An empty or blank code sends no request.
        if (text.isEmpty()) {
            ToastUtil.show(this, "请输入派车单号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("code", text);
        Http http = Http.getInstance();
        http.setCallback(this);
        http.get(this, BuildConfig.BASE_URL + "/v3/aapi/sendOrders/actions/search", params);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // getString and getJSONArray throw when "type" or "data" is missing; the catch below
            // then leaves the previous results on screen.
            if ("success".equals(response.getString("type"))) {
                tripsDatas = (ArrayList<TripData>) JSON.parseArray(response.getJSONArray("data").toString(), TripData.class);
                // The image is used as the empty marker: no matches show it, and any match hides
                // it.
                image.setVisibility(tripsDatas.isEmpty() ? View.VISIBLE : View.GONE);
                listView.setAdapter(new OrderAdapter(this, tripsDatas, carList, tripList));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(this, e.getMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TripActivity.class);
        // The id is taken from the order at the tapped position in tripsDatas.
        intent.putExtra("id", tripsDatas.get(position).getId());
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

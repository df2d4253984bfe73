/*
 * Fetches the order named by the "id" extra and wraps the reply's "data" in Details. It then
 * writes nine of its values into text views. Addresses join the place name with province, city,
 * district and street. Times go through TimeUtils.changeDate, and the goods line joins type,
 * count, weight and volume with their units.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Details;
import com.ralritor.dd.ralritor.entity.GoodsType;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 子单详情: the order with the given "id", its route, parties and goods.
 */
public class WaybillDetailsActivity extends BaseActivity implements Http.Callback, NavigationBarFragment.DDNavigationBarListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_details);
        addFragment(R.id.waybill_details_title, NavigationBarFragment.newInstance(null, "子单详情", View.VISIBLE, View.GONE));
        Http http = Http.getInstance();
        http.setCallback(this);
        // The host here is a fixed string, not BuildConfig.BASE_URL.
        http.get(this, "https://newapi.fleet.example/v3/aapi/orders/" + getIntent().getStringExtra("id"), new HashMap<String, Object>());
    }

    @Override
    public void onResponse(JSONObject response) {
        // The reply's "type" is not checked; whatever "data" holds is shown.
        Details details = new Details(response.optJSONObject("data"));
        show(R.id.waybill_details_code, details.code);
        // After the name, the parts are joined with no separator; for example, "A", 广东, 深圳, 南山,
        // "X路1号" gives "A 广东深圳南山X路1号".
        show(R.id.waybill_details_from, details.name_from + " " + details.province_from + details.city_from + details.district_from + details.address_from);
        show(R.id.waybill_details_sender, details.sender_name + " " + details.sender_phone);
        show(R.id.waybill_details_pick_time, TimeUtils.changeDate(details.latest_pick_goods_time));
        show(R.id.waybill_details_to, details.name_to + " " + details.province_to + details.city_to + details.district_to + details.address_to);
        show(R.id.waybill_details_receiver, details.receiver_name + " " + details.receiver_phone);
        show(R.id.waybill_details_finish_time, TimeUtils.changeDate(details.latest_finish_time));
        // For example, quantity 3, weight 1.5 and volume 2 give the type label followed by "3件
        // 1.5吨 2方".
        show(R.id.waybill_details_goods, GoodsType.types(details.goods_type) + " " + details.goods_quantity + "件 " + details.goods_weight + "吨 " + details.goods_volume + "方");
        show(R.id.waybill_details_note, details.note);
    }

    /**
     * Shows an empty string for null or for the literal text "null", which is how a JSON null can
     * read once turned into text.
     */
    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null || "null".equals(text) ? "" : text);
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

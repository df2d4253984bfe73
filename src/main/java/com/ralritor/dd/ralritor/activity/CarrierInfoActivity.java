/*
 * Shows the details of one carrier waybill or order, chosen by the "id" and "type" intent extras,
 * and lets the user accept or refuse it. Loading runs as a chain of callbacks. onCreate queries
 * the OrderStatus table into tripList, then getModel fills carList, then getData fetches the
 * detail over HTTP. onResponse parses the detail into a CarrieInfo and hands it to handler, which
 * fills the bound views, translates status and car model through the two lists and starts a
 * PaymentMethod lookup. The reject and commit buttons ask for confirmation in a dialog, then post
 * to a URL built from id with RefuseWaybillCallback as the Http callback.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CarrierInfoAdapter;
import com.ralritor.dd.ralritor.entity.CarrieInfo;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.CarData;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.HPAlertDialogUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarrierInfoActivity extends BaseActivity implements Http.Callback,
        NavigationBarFragment.DDNavigationBarListener {


    @Bind(R.id.carrier_title)
    FrameLayout carrierTitle;
    @Bind(R.id.carrier_type)
    TextView carrierType;
    @Bind(R.id.carrier_orderNum)
    TextView carrierOrderNum;
    @Bind(R.id.carrier_all_cost)
    TextView carrierAllCost;
    @Bind(R.id.carrier_start_date)
    TextView carrierStartDate;
    @Bind(R.id.carrier_mileage)
    TextView carrierMileage;
    @Bind(R.id.carrier_estimated_time)
    TextView carrierEstimatedTime;
    @Bind(R.id.carrier_goods_weight)
    TextView carrierGoodsWeight;
    @Bind(R.id.carrier_goods_volume)
    TextView carrierGoodsVolume;
    @Bind(R.id.carrier_goods_number)
    TextView carrierGoodsNumber;
    @Bind(R.id.receive_waybill_info_goodsNum)
    RelativeLayout receiveWaybillInfoGoodsNum;
    @Bind(R.id.carrier_1)
    LinearLayout carrier1;
    @Bind(R.id.carrier_reject_order)
    TextView carrierRejectOrder;
    @Bind(R.id.carrier_commit_order)
    TextView carrierCommitOrder;
    @Bind(R.id.carrier_order_commit)
    LinearLayout carrierOrderCommit;
    @Bind(R.id.carrier_listview)
    ListView carrierListview;
    @Bind(R.id.carrier_name)
    TextView carrierName;
    @Bind(R.id.carrier_settlement)
    TextView carrierSettlement;
    /**
     * Detail id from the intent; it is appended to the GET URLs in getData and handed to the
     * RalriTorCodeConfig URL builders for accept and refuse.
     */
    private String id;
    /**
     * 0 selects the waybill URLs, title and price display; any other value selects the order ones.
     * A missing extra reads as 0.
     */
    private int type;
    private String navigationTitleText; //标题的文字
    /**
     * Written by onViewClicked and read only when the dialog's confirm is pressed, so it holds the
     * URL of whichever button was clicked last.
     */
    private String url;
    private Bitmap navigationRightImage;
    /**
     * Car-model rows searched by match; null until getModel's callback has stored its result.
     */
    private List<AVObject> carList;
    /**
     * Order-status rows whose "key" tripmatch compares to give the "cn" text; stored by the first
     * query in onCreate.
     */
    private List<AVObject> tripList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrier_info);
        // Must follow setContentView, since the binder looks the views up in the layout just set.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);

        addTitle();

        // 先加载状态表，再加载车型表，最后请求详情
        AVQuery avQuery = new AVQuery("OrderStatus");
        // NETWORK_ELSE_CACHE tries the server first and falls back to a cached result no older
        // than the max cache age; whereExists keeps only rows that have a "cn" text.
        avQuery.setMaxCacheAge(8640000L);
        avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        avQuery.whereExists("cn");
        // The error e is not checked: whatever list arrives is stored and the chain goes on to
        // getModel, so the detail is still fetched when the status query fails.
        avQuery.findInBackground(new FindCallback() {
            @Override
            public void done(List list, AVException e) {
                tripList = list;
                getModel();
            }
        });
    }

    /**
     * Looks up the display text for a payment method key in the PaymentMethod table and writes it
     * to carrierSettlement from the query callback. A null list clears the text. If no row's key
     * matches, the text stays as it was; if several rows match, the last one wins.
     */
    private void payment(final String payment_method) {

        AVQuery avQuery = new AVQuery("PaymentMethod");
        avQuery.setMaxCacheAge(8640000L);
        avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        avQuery.whereExists("cn");
        avQuery.findInBackground(new FindCallback() {
            @Override
            public void done(List list, AVException e) {
                if (list==null){
                    carrierSettlement.setText("");
                    return;}
                for (int i=0;i<list.size();i++){
                    AVObject row = (AVObject) list.get(i);
                    String key= row.getString("key");
                    if (payment_method.equals(key)){
                        carrierSettlement.setText(row.getString("cn"));
                    }
                }
            }
        });
    }

    /**
     * Waybills (type 0) get the waybill title and everything else gets the order title; the
     * navigation bar fragment is placed into the carrierTitle frame.
     */
    private void addTitle() {

        if (type == 0) {
            navigationTitleText = getString(R.string.carrier_waybill_title);
        } else {
            navigationTitleText = getString(R.string.carrier_order_title);
        }
        addFragment(R.id.carrier_title, NavigationBarFragment.newInstance(navigationRightImage, navigationTitleText, 0, 0));
    }

    @Override
    public void onLeftClicked() {
        this.finish();
    }

    @Override
    public void onRightClicked() {

    }

    /**
     * Called only from getModel's callback, so tripList and carList have been assigned before the
     * response arrives. This local url is separate from the url field used by the buttons.
     */
    private void getData() {
        String url = "";
        if (type == 0) {// 运单信息
            url = "https://newapi.example/v3/api/waybills/" + id;
        } else {//订单
            url = "https://newapi.example/v3/api/orders/" + id;
        }
        HashMap<String, Object> map = new HashMap<>();
        Http httpOperation = Http.getInstance();
        // Set before get so the response is delivered to this activity's onResponse.
        httpOperation.setCallback(this);
        httpOperation.get(this, url, map);
    }

    @Override
    public void setWebException(WebException e) {

    }

    /**
     * Only the "data" object is mapped into CarrieInfo with fastjson. If the response has no
     * "data" object, the JSONException is printed and the views stay unfilled.
     */
    @Override
    public void onResponse(JSONObject response) {
        CarrieInfo carrieInfo = null;
        try {
            carrieInfo = JSON.parseObject(response.getJSONObject("data").toString(), CarrieInfo.class);
            Message message = new Message();
            Bundle bundle = new Bundle();
            // CarrieInfo goes into the Bundle as a Serializable under "carrierInfo", the key
            // handleMessage reads it back from.
            bundle.putSerializable("carrierInfo", carrieInfo);
            message.what = 1;
            message.setData(bundle);
            // Handing the result to handler moves the view updates onto the main thread, whichever
            // thread this callback runs on.
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created while the activity is constructed, so it is tied to the main thread's looper and
     * handleMessage can touch views. handleMessage does not check msg.what, so every message must
     * carry a CarrieInfo under "carrierInfo".
     */
    public Handler handler = new Handler() {

        private CarrierInfoAdapter adapter;

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            CarrieInfo carrieInfo = (CarrieInfo) msg.getData().getSerializable("carrierInfo");
            // getOriginalOrganization() is dereferenced directly, so the detail must include the
            // original organization.
            carrierOrderNum.setText(carrieInfo.getCode());
            carrierName.setText(carrieInfo.getOriginalOrganization().getName());

            //订单不显示价钱
            if (type == 0) {
                // Example: a total_price of 1500 shows "1500元"; orders leave the cost empty.
                carrierAllCost.setText(carrieInfo.getTotal_price() + "元");
            } else {
                carrierAllCost.setText("");
            }
            // A missing or empty method is looked up as the key "无", so the settlement text
            // changes only if some PaymentMethod row has that key.
            if (carrieInfo.getPayment_method() == null || carrieInfo.getPayment_method().isEmpty()){
                payment("无");
            } else {
                payment(carrieInfo.getPayment_method());
            }
            // tripmatch gives an empty string when the status list is missing or no row matches.
            carrierType.setText(tripmatch(carrieInfo.getStatus()));
            carrierStartDate.setText(carrieInfo.getStart_at());
            carrierMileage.setText(carrieInfo.getDistance() + "公里");
            carrierEstimatedTime.setText(carrieInfo.getStart_at());
            // For "full" transport the three goods fields show car model, load in tons and length
            // in meters; for any other type they show goods weight, volume and piece count.
            if ("full".equals(carrieInfo.getTransport_type())) {
                // Waybills carry the car data nested in car_requirements; orders carry it at the
                // top level of CarrieInfo.
                if (type == 0) {
                    // match iterates carList without its own null check, so it is called only
                    // behind this guard.
                    if (carList != null) {
                        carrierGoodsWeight.setText("车型:" + match(carrieInfo.getCar_requirements().getCar_model()) + "");
                    } else {
                        carrierGoodsWeight.setText("车型: 获取失败");
                    }
                    carrierGoodsVolume.setText("重量:" + carrieInfo.getCar_requirements().getTruck_load() + "吨");
                    carrierGoodsNumber.setText("车长:" + carrieInfo.getCar_requirements().getMin_length() + "米");
                } else {
                    if (carList != null) {
                        carrierGoodsWeight.setText("车型:" + match(carrieInfo.getCar_model()) + "");
                    } else {
                        carrierGoodsWeight.setText("车型: 获取失败");
                    }
                    carrierGoodsVolume.setText("重量:" + carrieInfo.getTruck_load() + "吨");
                    carrierGoodsNumber.setText("车长:" + carrieInfo.getCar_length() + "米");
                }
            } else {
                // Example: weight 2.5, volume 10 and quantity 12 show "重量:2.5吨", "体积:10立方" and
                // "件数:12件".
                carrierGoodsWeight.setText("重量:" + carrieInfo.getGoods_weight() + "吨");
                carrierGoodsVolume.setText("体积:" + carrieInfo.getGoods_volume() + "立方");
                carrierGoodsNumber.setText("件数:" + carrieInfo.getGoods_quantity() + "" + "件");
            }

            // Each message builds a new adapter over the stations, replacing any earlier one.
            adapter = new CarrierInfoAdapter(CarrierInfoActivity.this, carrieInfo.getStations());
            carrierListview.setAdapter(adapter);
        }
    };

    /**
     * Both buttons take the same path: pick the URL by type, store it in the url field, then show
     * a confirmation dialog. Nothing is posted until confirm is pressed.
     */
    @OnClick({R.id.carrier_reject_order, R.id.carrier_commit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.carrier_reject_order:
                if (type == 0) {
                    url = RalriTorCodeConfig.REFUSE_CARRIER_WAYBILL(id);
                } else {
                    url = RalriTorCodeConfig.REFUSE_CARRIER_ORDER(id);
                }
                HPAlertDialogUtils.equipmentDialog(this, getString(R.string.carrier_order_info), "",
                        getString(R.string.dialog_right), getString(R.string.cancel), new
                                HPAlertDialogUtils.DialogClickListener() {
                            @Override
                            public void onConfirmClick(AlertDialog dialog) {
                                // Refuse and accept both install RefuseWaybillCallback, so either
                                // one closes the screen on a response and shows a toast on an
                                // error.
                                Http http = Http.getInstance();
                                http.setCallback(new RefuseWaybillCallback());
                                HashMap<String, Object> map = new HashMap<>();
                                http.post(CarrierInfoActivity.this, url, map);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.carrier_commit_order:
                if (type == 0) {
                    url = RalriTorCodeConfig.CARRIER_WAYBILL_COMMIT(id);
                } else {
                    url = RalriTorCodeConfig.CARRIER_ORDERS_COMMIT(id);
                }
                HPAlertDialogUtils.equipmentDialog(this, getString(R.string.carrier_waybill_info), "",
                        getString(R.string.dialog_right), getString(R.string.cancel), new
                                HPAlertDialogUtils.DialogClickListener() {
                                    @Override
                                    public void onConfirmClick(AlertDialog dialog) {
                                        Http http = Http.getInstance();
                                        http.setCallback(new RefuseWaybillCallback());
                                        HashMap<String, Object> map = new HashMap<>();
                                        http.post(CarrierInfoActivity.this, url, map);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancelClick(AlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                break;
        }
    }

    /**
     * Second step of the loading chain: stores the car-model list, null or not, and only then
     * calls getData, so the model table is in place before the detail is shown.
     */
    private void getModel() {
        CarData.getModle(new FindCallback<AVObject>() {

            @Override
            public void done(List<AVObject> list, AVException e) {
                carList = list;
                getData();
            }
        });
    }

    //将车型转换
    public String match(String car_model) {
        // A missing model shows "无". A model with no matching "category" row gives an empty
        // string; otherwise the first matching row's "cn" is returned.
        if (car_model==null){
            return "无";
        }
        for (int i = 0; i < carList.size(); i++) {
            AVObject carData = carList.get(i);
            String category= carData.getString("category");
            if (car_model.equals(category)){
                return carData.getString("cn");
            }
        }
        return "";
    }

    //将运行状态转换
    public String tripmatch(String status) {
        // Null when the status query failed. status must be non-null once the list exists.
        if (tripList==null){return "";}
        // Returns the "cn" of the first row whose "key" equals status. For example, with rows
        // keyed a and b, status b gives the second row's text and any other value gives "".
        for (int i=0;i<tripList.size();i++){
            AVObject row = tripList.get(i);
            String key= row.getString("key");
            if (status.equals(key)){
                return row.getString("cn");
            }
        }
        return "";
    }

    /**
     * Finishes the activity on any response to the accept or refuse post. On an error the screen
     * stays open and shows the server's message.
     */
    private class RefuseWaybillCallback implements Http.Callback {

        @Override
        public void onResponse(JSONObject response) {
            CarrierInfoActivity.this.finish();
        }

        @Override
        public void setWebException(WebException e) {
            ToastUtil.show(CarrierInfoActivity.this, e.getMessage());
        }
    }
}

/*
 * Shows one factoring agreement. It reads the agreement id and status from the launching intent
 * and fetches the agreement, then fills a list header with its summary and the list with its
 * waybills. After that it requests the interest, principal, commission and service totals for
 * those waybills. Each request goes through the object from Http.getInstance after a callback is
 * set on it: the activity itself for the detail, Interest for the totals and CanceAgreement for
 * cancelling. The totals request is started only from inside the detail response, so the two run
 * in that order.
 */
package com.ralritor.dd.ralritor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.AgreementAdapter;
import com.ralritor.dd.ralritor.entity.AgreementInfo;
import com.ralritor.dd.ralritor.entity.WaybillInterest;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener, Http.Callback {

    @Bind(R.id.agreement_loan)
    TextView agreementLoan;
    /**
     * Never assigned here, so addTitle passes null as the navigation bar's right image.
     */
    private Bitmap navigationRightImage;
    private String navigationTitleText;
    @Bind(R.id.agreement_create_layout)
    RelativeLayout agreementCreateLayout;
    private ArrayList<AgreementInfo> records;
    ListView ordersList;
    private AgreementAdapter agreementAdapter;
    /**
     * Backing list shared with agreementAdapter. onResponse appends waybills to this same instance
     * and then notifies the adapter, so replacing it with a new list would leave the adapter
     * showing the old one.
     */
    public ArrayList<AgreementInfo.OptionsBean.WaybillInfoBean> arrayList;
    @Bind(R.id.agreement_id)
    TextView agreementId;
    @Bind(R.id.agreement_plate)
    TextView agreementPlate;
    @Bind(R.id.agreement_type)
    TextView agreementType;
    @Bind(R.id.agreement_interest_rate)
    TextView agreementInterestRate;
    @Bind(R.id.agreement_quota)
    TextView agreementQuota;
    @Bind(R.id.agreement_application)
    SuperTextView agreementApplication;
    @Bind(R.id.agreement_total)
    SuperTextView agreementTotal;
    @Bind(R.id.agreement_interest)
    SuperTextView agreementInterest;
    @Bind(R.id.agreement_date)
    TextView agreementDate;
    @Bind(R.id.agreement_finance)
    TextView agreementFinance;
    @Bind(R.id.agreement_commission)
    SuperTextView agreementCommission;
    @Bind(R.id.service_summary)
    SuperTextView serviceSummary;
    private AgreementInfo agreementInfo;
    public String type;
    /**
     * Agreement id taken from the intent; it is used for both the detail URL and the cancel URL.
     */
    private String id;
    @Bind(R.id.cance_agreement_commit)
    TextView canceAgreementCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        addTitle();
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw, so callers must pass "id" and "status".
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        String status = bundle.getString("status");
        View headView = LayoutInflater.from(this).inflate(R.layout.agreement_header, null);
        ordersList = (ListView) findViewById(R.id.orders_list);
        // The header is added before setAdapter, which older Android versions require for ListView
        // header views.
        ordersList.addHeaderView(headView);
        arrayList = new ArrayList<>();
        agreementAdapter = new AgreementAdapter(this, arrayList);
        ordersList.setAdapter(agreementAdapter);
        // Runs after the header and list are set up; any @Bind id that cannot be found makes its
        // required lookup throw.
        ButterKnife.bind(this);
        ButterKnife.bind(headView);
        // This only starts the request; the header and list stay empty until onResponse arrives.
        initData(id);

        // Any other status, including null, leaves the cancel button at the visibility the layout
        // gives it.
        if ("pending_review".equals(status)) {
            canceAgreementCommit.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 更新headview数据
     */
    private void initHeaderView(AgreementInfo agreementInfo) {
        // Called from onResponse before the waybills reach the list. It expects cars, the
        // factoring with its content and loan rate, and the options with their waybills all to be
        // present.
        agreementId.setText("协议编号：" + agreementInfo.getCode());
        // get(0) throws when the agreement has no cars.
        agreementPlate.setText(agreementInfo.getCars().get(0).getPlate());
        initType(agreementInfo.getStatus());
        agreementDate.setText("签订日期：" + TimeUtils.dottedDate(agreementInfo.getSign_date()));
        agreementFinance.setText("金融产品：" + agreementInfo.getFactoring().getName());
        // The rate value is formatted to exactly two decimals and followed by its unit, so a value
        // of 0.05 with unit "day" shows "0.05%/天". Any unit other than "day" or "month", including
        // null, is shown as yearly.
        String unit = agreementInfo.getFactoring().getContent().getLoan_rate().getUnit();
        if ("day".equals(unit)) {
            agreementInterestRate.setText(new DecimalFormat("#######0.00").format(agreementInfo.getFactoring().getContent().getLoan_rate().getValue()) + "%/天");
        } else if ("month".equals(unit)) {
            agreementInterestRate.setText(new DecimalFormat("#######0.00").format(agreementInfo.getFactoring().getContent().getLoan_rate().getValue()) + "%/月");
        } else {
            agreementInterestRate.setText(new DecimalFormat("#######0.00").format(agreementInfo.getFactoring().getContent().getLoan_rate().getValue()) + "%/年");
        }
        // maxLimit is the upper limit and minLimit the lower one. The quota reads low~high, so a
        // minimum of 1000 and a maximum of 50000 shows "1000.00~50000.00元".
        String maxLimit = new DecimalFormat("######0.00").format(agreementInfo.getFactoring().getContent().getLoan_limit_max());
        String minLimit = new DecimalFormat("######0.00").format(agreementInfo.getFactoring().getContent().getLoan_limit_min());
        agreementQuota.setText(minLimit + "~" + maxLimit + "元");

        // The application amount and the total both show the same sum of every waybill's total
        // price. Waybills of 1200.5 and 800 give "2000.50元", and an empty list gives "0.00元".
        double total = 0.0;
        for (int i = 0; i < agreementInfo.getOptions().getWaybillInfo().size(); i++) {
            total = total + agreementInfo.getOptions().getWaybillInfo().get(i).getWaybill_total_price();
        }

        agreementApplication.setRightString(new DecimalFormat("######0.00").format(total) + "元");
        agreementTotal.setRightString(new DecimalFormat("######0.00").format(total) + "元");
    }

    @Override
    public void setWebException(WebException exception) {

    }

    /**
     * 初始化数据
     */
    private void initData(String id) {
        Http client = Http.getInstance();
        client.setCallback(this);
        Map<String, Object> params = new HashMap<>();
        String url = "https://api.freight-app.example/v3/api/factoringcontracts/" + id;
        client.get(this, url, params);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // fastjson maps the "data" object onto AgreementInfo. If the response has no "data",
            // getJSONObject throws JSONException, which is only printed, so the screen stays empty
            // and no interest request is sent.
            AgreementInfo agreementInfo = JSON.parseObject(String.valueOf(response.getJSONObject("data")), AgreementInfo.class);
            //更新list头部的协议状态
            initHeaderView(agreementInfo);
            // Each waybill gets the first car's plate copied onto it before it is handed to the
            // adapter, so every row shows that plate.
            String plate = agreementInfo.getCars().get(0).getPlate();
            for (int i = 0; i < agreementInfo.getOptions().getWaybillInfo().size(); i++) {
                agreementInfo.getOptions().getWaybillInfo().get(i).setPlate(plate);
            }
            // Appends to the list the adapter already holds, then notifies the adapter so the rows
            // are redrawn.
            arrayList.addAll(agreementInfo.getOptions().getWaybillInfo());
            agreementAdapter.notifyDataSetChanged();


            // Started last, after the header and list are filled; it sets Interest as the client's
            // callback before sending.
            interest(agreementInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the server status to a label and color. Orange marks the waiting states, login_text
     * marks activated, and tomato marks canceled, abolished, refused and terminated; finished is
     * green. An unrecognised status leaves the label's text and color as they were.
     */
    private void initType(String status) {
        if ("created".equals(status)) {
            agreementType.setText("待生效");
            agreementType.setTextColor(getResources().getColor(R.color.fadedorange));
        } else if ("activated".equals(status)) {
            agreementType.setText("生效中");
            agreementType.setTextColor(getResources().getColor(R.color.login_text));
        } else if ("pending_review".equals(status)) {
            agreementType.setText("待审核完善");
            agreementType.setTextColor(getResources().getColor(R.color.fadedorange));
        } else if ("to_confirmed".equals(status)) {
            agreementType.setText("待确权并担保");
            agreementType.setTextColor(getResources().getColor(R.color.fadedorange));
        } else if ("canceled".equals(status)) {
            agreementType.setText("已作废");
            agreementType.setTextColor(getResources().getColor(R.color.tomato));
        } else if ("abolished".equals(status)) {
            agreementType.setText("已取消");
            agreementType.setTextColor(getResources().getColor(R.color.tomato));
        } else if ("refused".equals(status)) {
            agreementType.setText("已拒绝");
            agreementType.setTextColor(getResources().getColor(R.color.tomato));
        } else if ("terminated".equals(status)) {
            agreementType.setText("已终止/异常");
            agreementType.setTextColor(getResources().getColor(R.color.tomato));
        } else if ("finished".equals(status)) {
            agreementType.setText("已结束");
            agreementType.setTextColor(getResources().getColor(R.color.trueGreen));
        }
    }

    private void addTitle() {
        navigationTitleText = "协议详情";
        // navigationRightImage is null here and both numeric arguments are 0.
        addFragment(R.id.agreement_title, NavigationBarFragment.newInstance(navigationRightImage, navigationTitleText, 0, 0));
    }

    // NavigationBarFragment回调函数***************************************************************************************
    @Override
    public void onLeftClicked() {
        // Back in the navigation bar just closes the screen without setting a result.
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    private void interest(AgreementInfo agreementInfo) {
        // Joins every waybill id with commas, so ids 11, 12 and 13 become "11,12,13". The first id
        // is added without a separator because ids is still empty at that point.
        String ids = "";
        for (int i = 0; i < agreementInfo.getOptions().getWaybillInfo().size(); i++) {
            List<AgreementInfo.OptionsBean.WaybillInfoBean> waybills = agreementInfo.getOptions().getWaybillInfo();
            if (ids.isEmpty()) {
                ids = ids + waybills.get(i).getId();
            } else {
                ids = ids + "," + waybills.get(i).getId();
            }
        }
        Http client = Http.getInstance();
        client.setCallback(new Interest());
        Map<String, Object> params = new HashMap<>();
        // Sends the factoring id, the agreement's occur_at value and the joined waybill ids as
        // request parameters.
        params.put("factoring_id", agreementInfo.getFactoring().getId());
        params.put("occur_at", agreementInfo.getOccur_at());
        params.put("waybill_ids", ids);
        String url = "https://api.freight-app.example/v3/api/factoringcontracts/earlySettlementWaybillInfo";
        client.get(AgreementActivity.this, url, params);
    }

    public double aDouble = 0;

    //利息
    private class Interest implements Http.Callback {
        @Override
        public void onResponse(JSONObject response) {
            try {
                // Each summary is formatted to two decimals with 元 appended, so an interest of
                // 12.5 shows "12.50元". The principal summary goes into agreementLoan in the
                // header.
                WaybillInterest waybillInterest = JSON.parseObject(String.valueOf(response.getJSONObject("data")), WaybillInterest.class);
                agreementInterest.setRightString(new DecimalFormat("######0.00").format(waybillInterest.getInterest_summary()) + "元");
                agreementLoan.setText(new DecimalFormat("######0.00").format(waybillInterest.getPrincipal_summary()) + "元");
                agreementCommission.setRightString(new DecimalFormat("######0.00").format(waybillInterest.getCommission_summary()) + "元");
                serviceSummary.setRightString(new DecimalFormat("######0.00").format(waybillInterest.getService_summary()) + "元");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setWebException(WebException exception) {

        }
    }

    @OnClick(R.id.cance_agreement_commit)
    public void onViewClicked() {
        // Sends the abolish action for this agreement id as a PUT to the URL built by
        // RalriTorCodeConfig.CANCL_AGREEMENT; the button is made visible only for pending_review
        // agreements.
        Http client = Http.getInstance();
        client.setCallback(new CanceAgreement());
        Map<String, Object> params = new HashMap<>();
        params.put("action", "abolish");
        client.put(this, RalriTorCodeConfig.CANCL_AGREEMENT(id), params);
    }

    private class CanceAgreement implements Http.Callback {

        @Override
        public void onResponse(JSONObject response) {
            Log.e("sss", response.toString());
            // Only a response whose "type" is "success" closes the screen; any other reply is just
            // logged and the screen stays open.
            if ("success".equals(response.optString("type"))) {
                AgreementActivity.this.finish();
            }
        }

        @Override
        public void setWebException(WebException exception) {
            // Request failures are shown as a short toast with the exception's message.
            Toast.makeText(AgreementActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Shows a factoring agreement draft and submits it to the server. onCreate reads the
 * CreateAgreement passed as the serializable "entity" extra and the saved Manager. It fills a
 * header view with the agreement's figures and puts that header above a list backed by
 * CreateAgreementAdapter. The commit click builds the contract parameters from the agreement, the
 * manager's original organization and a computed principal date, then posts them. A "success"
 * reply opens the account screen and closes this one, while a network error is shown as a toast.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CreateAgreementAdapter;
import com.ralritor.dd.ralritor.entity.CreateAgreement;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.entity.Options;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatAgreementActivity extends BaseActivity implements Http.Callback, NavigationBarFragment.DDNavigationBarListener {

    @Bind(R.id.create_agreement_loan)
    TextView createAgreementLoan;
    TextView agreementId;                   //协议编号
    TextView agreementPlate;                //车辆
    TextView agreementDate;                 //创建日期
    TextView agreementFinance;              //保理产品
    TextView agreementInterestRate;         //保理利率
    TextView agreementQuota;                //保理额度
    TextView agreementType;                 //保理类型
    SuperTextView agreementApplication;     //申请金额
    SuperTextView agreementTotal;           //保理总额
    SuperTextView agreementInterest;        //预计利息
    public SuperTextView agreement_commission;           //佣金
    private SuperTextView service_summary;              //平台服务费
    /**
     * Application amount minus interest, set in initHeader: 10000.00 applied with 300.00 interest
     * gives 9700.00.
     */
    public double loanAmount;                 //放款金额
    private Bitmap navigationRightImage;
    private ListView ordersList;
    private ArrayList records;  //订单数据
    private CreateAgreement agreement;
    private Manager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_agreement);
        // bind must run before initHeader, which writes into the bound createAgreementLoan view.
        ButterKnife.bind(this);
        addTitle();
        manager = RalriTorUtils.readManager(this);
        // The agreement must be read before the header is built, because initHeader takes every
        // figure from it.
        agreement = (CreateAgreement) getIntent().getSerializableExtra("entity");

        // Inflated without a parent, since the list view attaches it as a header row.
        View view = LayoutInflater.from(this).inflate(R.layout.agreement_header, null);
        initHeader(view);

        ordersList = (ListView) findViewById(R.id.create_orders_list);

        records = new ArrayList<>();

        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        ordersList.addHeaderView(view);

        CreateAgreementAdapter adapter = new CreateAgreementAdapter(this, agreement);
        ordersList.setAdapter(adapter);
    }

    //初始化头部
    private void initHeader(View view) {
        agreementId = (TextView) view.findViewById(R.id.agreement_id);
        agreementPlate = (TextView) view.findViewById(R.id.agreement_plate);
        agreementDate = (TextView) view.findViewById(R.id.agreement_date);
        agreementFinance = (TextView) view.findViewById(R.id.agreement_finance);
        agreementInterestRate = (TextView) view.findViewById(R.id.agreement_interest_rate);
        agreementQuota = (TextView) view.findViewById(R.id.agreement_quota);
        agreementType = (TextView) view.findViewById(R.id.agreement_type);
        agreementApplication = (SuperTextView) view.findViewById(R.id.agreement_application);
        agreementTotal = (SuperTextView) view.findViewById(R.id.agreement_total);
        agreementInterest = (SuperTextView) view.findViewById(R.id.agreement_interest);
        agreement_commission = (SuperTextView) view.findViewById(R.id.agreement_commission);
        service_summary = (SuperTextView) view.findViewById(R.id.service_summary);
        loanAmount = agreement.getApplication_amount() - agreement.getInterest();
        // The headline amount is the principal summary. "#######0.00" keeps at least one integer
        // digit and exactly two decimals, with no grouping: 0.5 prints as 0.50 and 1234.567 as
        // 1234.57.
        createAgreementLoan.setText(new DecimalFormat("#######0.00").format(agreement.getPrincipal_summary()) + "元");

        agreementId.setText("协议编号：" + agreement.getCode());
        agreementPlate.setText(agreement.getPlate());
        agreementDate.setText("创建日期：" + TimeUtils.dottedDate(agreement.getCreated_at()));
        agreementFinance.setText("金融产品：" + agreement.getFinancealProduct().getName());
        String unit = agreement.getFinancealProduct().getContent().getLoan_rate().getUnit();
        // The rate suffix follows the unit: "day" gives per day, "month" gives per month, and any
        // other unit, null included, gives per year.
        if ("day".equals(unit)) {
            agreementInterestRate.setText(new DecimalFormat("#######0.00").format(agreement.getFinancealProduct().getContent().getLoan_rate().getValue()) + "%/天");
        } else if ("month".equals(unit)) {
            agreementInterestRate.setText(new DecimalFormat("#######0.00").format(agreement.getFinancealProduct().getContent().getLoan_rate().getValue()) + "%/月");
        } else {
            agreementInterestRate.setText(new DecimalFormat("#######0.00").format(agreement.getFinancealProduct().getContent().getLoan_rate().getValue()) + "%/年");
        }

        // The quota shows the product's loan range as min~max, each with two decimals.
        agreementQuota.setText(new DecimalFormat("######0.00").format(agreement.getFinancealProduct().getContent().getLoan_limit_min()) + "~" + new DecimalFormat("######0.00").format(agreement.getFinancealProduct().getContent().getLoan_limit_max()) + "元");
        agreementPlate.setText(agreement.getPlate());
        agreementApplication.setRightString(new DecimalFormat("######0.00").format(agreement.getApplication_amount()) + "元");
        agreementTotal.setRightString(new DecimalFormat("######0.00").format(agreement.getTotal()) + "元");
        agreementInterest.setRightString(new DecimalFormat("######0.00").format(agreement.getInterest_summary() )+ "元");
        agreement_commission.setRightString(new DecimalFormat("######0.00").format(agreement.getCommission_summary())+ "元");
        service_summary.setRightString(new DecimalFormat("######0.00").format(agreement.getService_summary()) + "元");
    }

    private void addTitle() {

        addFragment(R.id.create_agreement_title, NavigationBarFragment.newInstance(navigationRightImage,
                "创建协议", 0, 0));

    }


    @OnClick(R.id.create_agreement_commit)
    public void onViewClicked() {
        // Options carries the principal summary plus occur and balance times from
        // TimeUtils.futureDateTime(1), and is sent as a JSON string under "options".
        Options options = new Options();
        options.setAmount(agreement.getPrincipal_summary());
        options.setOccur_at(TimeUtils.futureDateTime(1));
        options.setBalance_at(TimeUtils.futureDateTime(1));
        String ids = agreement.getIds();
        // ids is a comma-separated list of waybill ids, so "12,15" becomes the two entries 12 and
        // 15, sent as waybill_ids.
        String[] idParts = ids.split(",");
        ArrayList<String> waybillIds = new ArrayList<>();
        for (int i = 0; i < idParts.length; i++) {
            waybillIds.add(idParts[i]);
        }

        Http http = Http.getInstance();
        http.setCallback(this);
        Map<String, Object> params = new HashMap<>();
        params.put("payee", agreement.getSupplier_id());
        params.put("car_id", agreement.getCar_id());
        // The payer is the logged-in manager's original organization, while the payee is the
        // agreement's supplier.
        params.put("payer", manager.getUser().getOriginalOrganization().getId());
        params.put("guarantor", agreement.getGuarantor());
        params.put("sign_date", TimeUtils.serverDate(null));
        params.put("amount", agreement.getPrincipal_summary());
        params.put("factoring_id", agreement.getId());
        // service_date and commission_date are both the end date plus the loan term, passed
        // through serverDate. principal_date sends the raw yyyy-MM-dd string.
        params.put("service_date", TimeUtils.serverDate(principalDate()));
        params.put("code", agreement.getCode());
        params.put("waybill_ids", waybillIds);
        params.put("title", "尾款保理协议");
        params.put("start_date", TimeUtils.futureDateTime(1));
        params.put("end_date", TimeUtils.serverDate(agreement.getEnd_date()));

        params.put("principal_date", principalDate());
        params.put("commission_date", TimeUtils.serverDate(principalDate()));
        params.put("interest_summary", agreement.getInterest_summary());
        params.put("service_summary", agreement.getService_summary());
        params.put("commission_summary", agreement.getCommission_summary());
        params.put("principal_summary", agreement.getPrincipal_summary());
        params.put("options", JSON.toJSONString(options));
        params.put("source", "mobile");
        //上传到服务器
        http.post(this, "https://api.example/v3/api/factoringcontracts/", params);
    }

    /**
     * Returns the agreement end date moved forward by the product's loan term, formatted as
     * yyyy-MM-dd. A term of 30 with unit "day" adds 30 days; "month" adds calendar months,
     * clamping the day to the end of a shorter month; any other unit adds years. onViewClicked
     * calls this three times, and each call recomputes the same value.
     */
    public String principalDate() {
        // 结束日期加上贷款期限
        String unit = agreement.getFinancealProduct().getContent().getLoan_term().getUnit();
        int value = agreement.getFinancealProduct().getContent().getLoan_term().getValue();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // This current time is the starting point when the end date fails to parse.
        Date endDate = new Date();
        try {
            endDate = format.parse(agreement.getEnd_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(endDate);
        if ("day".equals(unit)) {
            calendar.add(Calendar.DATE, value);
        } else if ("month".equals(unit)) {
            calendar.add(Calendar.MONTH, value);
        } else {
            calendar.add(Calendar.YEAR, value);
        }
        return format.format(calendar.getTime());
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            // getString throws when "type" is missing, which lands in the catch. A reply whose
            // type is not exactly "success" leaves the form open with no message.
            String type = response.getString("type");
            if ("success".equals(type)) {
                Toast.makeText(this, "创建协议成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, AmountAccountAcitivity.class);
                startActivity(intent);
                // finish after startActivity means going back from the account screen skips this
                // submitted form.
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebException(WebException e) {
        // Network errors are reported with the exception's own message.
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}

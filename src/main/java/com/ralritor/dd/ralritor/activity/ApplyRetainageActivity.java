/*
 * Lets the user pick waybills for early settlement, choose a financial product and pass the result
 * to CreatAgreementActivity as a CreateAgreement. onCreate binds the views and loads the waybill
 * list. Each list tap updates the shared selection state (items, ids, selectReatinages,
 * selectcount, amount, currentPlate) and may start the product request and the interest request.
 * Picking a product in dialog() sets the loan limits and requests interest again. The commit click
 * then builds the agreement from all of this state. Each of the three server requests sets its own
 * callback on the shared Http instance, and each callback writes its result back into the
 * activity's fields.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.DialogAdapter;
import com.ralritor.dd.ralritor.adapter.RetainageAdapter;
import com.ralritor.dd.ralritor.entity.CreateAgreement;
import com.ralritor.dd.ralritor.entity.FinancealProduct;
import com.ralritor.dd.ralritor.entity.Retainage;
import com.ralritor.dd.ralritor.entity.WaybillInterest;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.StringUtil;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;
import com.mobsandgeeks.saripaar.Validator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyRetainageActivity extends BaseActivity implements Http.Callback, NavigationBarFragment.DDNavigationBarListener {
    @Bind(R.id.retainage_list)
    ListView retainageList;
    /**
     * Rows shown by the adapter; list position p maps to index p-1 because of the header view.
     */
    private ArrayList<Retainage> retainages;
    private RetainageAdapter adapter;
    /**
     * Header counter for the number of selected waybills, kept in step with selectCountAll.
     */
    public TextView count;
    private Validator validator;
    private Bitmap navigationRightImage;
    @Bind(R.id.retainage_commit)
    TextView retainageCommit;
    @Bind(R.id.retainage_interest_rate)
    TextView retainageInterestRate;
    @Bind(R.id.agreement_quota)
    TextView agreementQuota;
    @Bind(R.id.retainage_financeal_product)
    TextView retainageFinancealProduct;
    @Bind(R.id.agreement_amount)
    TextView agreementAmount;
    @Bind(R.id.retainage_subtotal)
    TextView retainageSubtotal;
    @Bind(R.id.select_count_all)
    TextView selectCountAll;
    @Bind(R.id.retainage_interest)
    TextView retainageInterest;
    @Bind(R.id.retainage_quota_text)
    TextView retainageQuotaText;
    private ArrayList<FinancealProduct> financeals=new ArrayList<>();
    /**
     * Balance-payment percentage of the chosen product, for example 20 for 20%. It reduces the
     * loan limits and sets the agreement's surplus.
     */
    public double balancePayment_rate;
    public FinancealProduct financealProduct;
    public WaybillInterest waybillInterest;
    public int selectcount = 0;
    /**
     * Sum of total_price over the checked waybills, kept up to date by the item click handler. It
     * is compared with limit_min and limit_max and becomes the agreement amount.
     */
    public double amount = 0;
    /**
     * Checked waybill objects, passed to the agreement as its retainages.
     */
    private ArrayList<Retainage>selectReatinages;

    /**
     * Interest total from the last interest response.
     */
    private double interest;
    /**
     * Empty until a product is picked. Once set, each change to a non-empty selection asks for
     * interest again.
     */
    private String financeal_id="";
    /**
     * Plate of the first checked waybill. While it is set, waybills with other plates cannot be
     * checked; it is cleared when the selection becomes empty.
     */
    private String currentPlate="";
    private String supplier_id="";
    private String car_id;
    /**
     * Checked waybills keyed by their list position (header included), used for the end date and
     * the guarantor.
     */
    public Map<Integer,Retainage>items=new ArrayMap<>();
    /**
     * Ids of the checked waybills, joined by StringUtil.listToStr for the interest request and the
     * agreement.
     */
    private  ArrayList<String>ids=new ArrayList<>();
    /**
     * Products offered in the last dialog; dialog clicks index into this filtered list, not into
     * financeals.
     */
    private ArrayList<FinancealProduct> financel;
    private String organization_id;
    /**
     * Loan limits of the chosen product, reduced by its balance-payment share as getFinancel()
     * offers them. Both stay 0 until a product is picked in dialog().
     */
    private double limit_max,limit_min;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_retainage);
        ButterKnife.bind(this);
        addTitle();

        retainages = new ArrayList<Retainage>();
        adapter = new RetainageAdapter(this, retainages);
        View view = LayoutInflater.from(this).inflate(R.layout.retainage_item_header, null);
        count = (TextView) view.findViewById(R.id.retainage_selecte);

        // addHeaderView comes before setAdapter, which older Android versions require.
        retainageList.addHeaderView(view);
        retainageList.setAdapter(adapter);
        selectReatinages=new ArrayList<>();
        // Toggles one waybill. A waybill with an empty plate, a total_price of zero or less, or a
        // plate different from currentPlate is rejected with a toast and changes no state.
        retainageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewItem, int position, long id) {
                // position 0 is the list header, which has no waybill behind it
                if (position == 0) {
                    return;
                }
                RetainageAdapter.ViewHolder viewHolder = (RetainageAdapter.ViewHolder) viewItem.getTag();
                final Retainage retainage = retainages.get(position - 1);
                // organization_id is taken before the checks run; the product request uses it.
                organization_id=retainage.getOriginalOrganization().getId();
                if(retainage.getCar().getPlate().isEmpty()||retainage.getTotal_price()<=0.0){
                    Toast.makeText(ApplyRetainageActivity.this,"运单不可选",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    if (!currentPlate.isEmpty() && !currentPlate.equals(retainage.getCar().getPlate())) {
                        Toast.makeText(ApplyRetainageActivity.this, "运单不可选", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Unchecking reverses every step of the check branch: map entry, flag,
                        // count, amount, checkbox, list entry and id.
                        if (retainage.isChecked()) {
                            items.remove(position);
                            retainage.setChecked(false);
                            selectcount--;
                            amount -= retainage.getTotal_price();
                            viewHolder.checkimage.setChecked(false);
                            selectReatinages.remove(retainage);
                            deleteids(ids,retainage);

                        } else {
                            items.put(position,retainage);
                            selectcount++;
                            amount += retainage.getTotal_price();
                            retainage.setChecked(true);
                            viewHolder.checkimage.setChecked(true);
                            selectReatinages.add(retainage);
                            ids.add(retainage.getId());

                        }
                        retainages.remove(position-1);
                        retainages.add(position-1,retainage);
                        // With nothing selected no interest request runs, so the subtotal and
                        // interest labels are reset here.
                        if(ids.size()==0){
                            retainageSubtotal.setText("小计：0.00元");
                            retainageInterest.setText("利息:0.00元");
                        }
                        // The product list is fetched only while financeals is empty, for the
                        // organization of the tapped waybill.
                        if(ids.size()>0&&financeals.size()==0){
                           financial(organization_id);
                        }

                        // interest() also clears waybillInterest, so commit waits for the new
                        // figures.
                        if(!"".equals(financeal_id)&&ids.size()>0){
                          interest();
                        }
                        // The plate lock is set by the first checked waybill and released only
                        // when the count drops to zero. For example, checking A (plate X) and then
                        // B (plate X) keeps X; unchecking both clears it.
                        if (selectcount == 0) {
                            currentPlate = "";
                            car_id = "";
                        }else {
                            if(currentPlate.isEmpty()){
                                currentPlate=retainage.getCar().getPlate();
                                car_id = retainage.getCar().getId();
                            }
                        }


                        // The range is drawn in the warning colour when the new amount falls
                        // outside it, and in the normal colours otherwise. For example, limits
                        // 800~8000 with amount 9000 show the warning colour.
                        if(!financeal_id.isEmpty()){
                            if(amount<limit_min||amount>limit_max){
                                retainageQuotaText.setTextColor(getResources().getColor(R.color.tomatoTwo));
                                agreementQuota.setTextColor(getResources().getColor(R.color.tomatoTwo));
                                agreementQuota.setText(new DecimalFormat("######0.00").format(limit_min) + "~" + new DecimalFormat("######0.00").format(limit_max) + "元");
                            }else {
                                retainageQuotaText.setTextColor(getResources().getColor(R.color.coolGrey));
                                agreementQuota.setTextColor(getResources().getColor(R.color.slate_grey));
                                agreementQuota.setText(new DecimalFormat("######0.00").format(limit_min) + "~" + new DecimalFormat("######0.00").format(limit_max) + "元");
                            }
                        }
                        // Refreshes the checkPlate flags so the adapter can mark rows with other
                        // plates, then redraws the list.
                        checkStute();
                        count.setText("已选("+selectcount+")");
                        agreementAmount.setText(new DecimalFormat("######0.00").format(amount)+"元");
                            selectCountAll.setText("已选(" + selectcount + ")");

                    }
                    }
            }


        });
        initData();

    }

    /**
     * Removes entries equal to the waybill's id from the given list in place.
     */
    private void deleteids(ArrayList<String>ids,Retainage retainage){
        for (int i=0;i<ids.size();i++){
            if(ids.get(i).equals(retainage.getId())){
                ids.remove(i);
            }
        }
    }

    /**
     * Sets checkPlate to true on rows whose plate differs from currentPlate and false on the rest;
     * when no plate is locked, every row gets false. The rebuilt list holds the same objects in
     * the same order. It replaces the contents of retainages so the adapter keeps the list
     * instance it was given.
     */
    private void checkStute(){
        ArrayList<Retainage>retainageArrayList=new ArrayList<>();
        for (int i=0;i<retainages.size();i++){
            Retainage retainage=retainages.get(i);
            if(currentPlate.isEmpty()){
                retainage.setCheckPlate(false);
            }else {
                if(currentPlate.equals(retainage.getCar().getPlate())){
                    retainage.setCheckPlate(false);
                }else {
                    retainage.setCheckPlate(true);
                }
            }
            retainageArrayList.add(retainage);
        }
        retainages.clear();
        retainages.addAll(retainageArrayList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks the smallest billing_at among the selected waybills by string comparison. That is the
     * earliest date when all values share one fixed-width format. The result is passed to
     * TimeUtils.serverDate; with an empty map, earliest stays empty.
     */
    private String endDate(Map<Integer, Retainage> items) {
        String earliest="";
        for (Retainage retainage:items.values()){
            String billingAt=retainage.getBilling_at();
            if(earliest.equals("")){
                earliest=billingAt;
            }else {
                if(earliest.compareTo(billingAt)>0){
                    earliest=billingAt;
                }
            }

        }
        return TimeUtils.serverDate(earliest);
    }


    /**
     * Callers must ensure at least one waybill is selected, because iterator().next() throws
     * NoSuchElementException on an empty map, and that the Interest callback has filled
     * waybillInterest (the commit waits for it).
     */
    private CreateAgreement initset() {
        CreateAgreement agreement = new CreateAgreement();
        agreement.setCode(RalriTorUtils.getCode());
        agreement.setPlate(currentPlate);
        agreement.setDate(TimeUtils.dottedDate(null));
        // setMonth receives the balance-payment percentage.
        agreement.setMonth(balancePayment_rate);
        agreement.setRate(new DecimalFormat("##.##").format(financealProduct.getContent().getLoan_rate().getValue()));
        agreement.setApplication_amount(amount);
        // Surplus is the balance-payment share of the amount: amount 5000 at rate 20 gives 1000.
        agreement.setSurplus(amount * balancePayment_rate / 100);
        agreement.setTotal(amount);
        agreement.setInterest(interest);
        agreement.setRetainages(selectReatinages);
        agreement.setId(financeal_id);
        agreement.setCar_id(car_id);
        agreement.setIds(StringUtil.listToStr(ids));
        agreement.setEnd_date(endDate(items));
        // The guarantor is the original organization of whichever selected waybill the map returns
        // first.
        agreement.setGuarantor(items.values().iterator().next().getOriginalOrganization().getId());
        agreement.setFinancealProduct(financealProduct);
        agreement.setSupplier_id(supplier_id);
        agreement.setCommission_summary(waybillInterest.getCommission_summary());
        agreement.setPrincipal_summary(waybillInterest.getPrincipal_summary());
        agreement.setInterest_summary(waybillInterest.getInterest_summary());
        agreement.setService_summary(waybillInterest.getService_summary());
        return agreement;
    }

    /**
     * 添加导航title
     */
    private void addTitle() {
        addFragment(R.id.retainage_title, NavigationBarFragment.newInstance(navigationRightImage, "申请尾款", 0, 0));

    }

    /**
     * 添加服务器端数据
     */
    private void initData() {
        // The date range runs from futureFormatDate(2) to futureFormatDate(365). The request asks
        // for the first page of 20 rows.
        String date_range = TimeUtils.futureFormatDate(2) + "," + TimeUtils.futureFormatDate(365);
        Http http = Http.getInstance();
        // The activity handles this response itself in onResponse, which appends the rows to the
        // list.
        http.setCallback(this);
        Map<String, Object> parms = new HashMap<>();
        parms.put("condition", "factoringContract_status,0,set,no_settle_accounts");
        parms.put("by", "customers");
        parms.put("date_range", date_range);
        parms.put("page", "1");
        parms.put("limit", "20");
        http.get(this, "https://newapi.example/v3/api/waybills/earlySettlements", parms);
    }

    private void financial(String organization_id) {
        Http http = Http.getInstance();
        // The Financeal handler replaces financeals with the product rows of this organization.
        http.setCallback(new Financeal());
        Map<String, Object> parms = new HashMap<>();
        parms.put("target", "cash");
        parms.put("type", "value");
        parms.put("organization_id", organization_id);
        http.get(this, "https://newapi.example/v3/api/factorings/sell", parms);
    }

    /**
     * 获取利息
     */
    private void interest(){
        // Clearing waybillInterest first makes the commit click refuse until this request answers.
        waybillInterest=null;
        Http http=Http.getInstance();
        http.setCallback(new Interest());
        Map<String,Object>parms=new HashMap<>();
        parms.put("factoring_id",financeal_id);
        parms.put("occur_at",TimeUtils.futureDateTime(1));
        parms.put("waybill_ids",StringUtil.listToStr(ids));
        http.get(this,"https://newapi.example/v3/api/factoringcontracts/earlySettlementWaybillInfo",parms);

    }

    @Override
    public void setWebException(WebException e) {

    }

    /**
     * Parses data.rows into Retainage objects with fastjson and appends them. A JSONException is
     * thrown before addAll, so the list stays unchanged.
     */
    @Override
    public void onResponse(JSONObject response) {
        ArrayList<Retainage> rows;
        try {
            String data = response.getJSONObject("data").getJSONArray("rows").toString();
            rows = (ArrayList<Retainage>) JSON.parseArray(data, Retainage.class);
            retainages.addAll(rows);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the interest breakdown of the current selection and shows its principal and interest
     * summaries. The commit click and initset read waybillInterest.
     */
    private class Interest implements Http.Callback{

        @Override
        public void onResponse(JSONObject response) {
            try {
                JSONObject data=response.getJSONObject("data");
                waybillInterest=JSON.parseObject(data.toString(),WaybillInterest.class);
                interest=waybillInterest.getInterest_summary();

                    retainageSubtotal.setText("小计："+new DecimalFormat("######0.00").format(waybillInterest.getPrincipal_summary())+"元");
                    retainageInterest.setText("利息:" + new DecimalFormat("######0.00").format(waybillInterest.getInterest_summary()) + "元");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void setWebException(WebException e) {

        }
    }

    /**
     * Replaces the whole product list with the response rows; getFinancel filters it each time the
     * dialog opens.
     */
    private class Financeal implements Http.Callback {

        @Override
        public void onResponse(JSONObject response) {
            try {
                JSONArray data=response.getJSONObject("data").getJSONArray("rows");
                financeals=(ArrayList<FinancealProduct>)JSON.parseArray(data.toString(), FinancealProduct.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setWebException(WebException e) {

        }
    }


    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }


    /**
     * The commit branch checks four things in order: a product name is shown, amount lies within
     * the product's reduced limits, something is selected, and interest has arrived. Only then
     * does it build the agreement. The product branch needs at least one selected id.
     */
    @OnClick({R.id.retainage_commit, R.id.retainage_financeal_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retainage_commit:
                  if(retainageFinancealProduct.getText().length()==0){
                      Toast.makeText(ApplyRetainageActivity.this,"请选择一款金融产品",Toast.LENGTH_SHORT).show();
                      return;
                  }
                 // The product check comes first, so limit_min and limit_max hold a chosen
                 // product's values here.
                 if(amount<limit_min||amount>limit_max){
                     Toast.makeText(ApplyRetainageActivity.this,"申请金额不在可放款范围内",Toast.LENGTH_SHORT).show();
                     return;
                 }
                if(selectcount==0){
                    Toast.makeText(ApplyRetainageActivity.this,"请选择要申请的运单",Toast.LENGTH_SHORT).show();
                    return;
                }
                // initset() needs the interest of the current selection.
                if(waybillInterest==null){
                    Toast.makeText(ApplyRetainageActivity.this,"正在计算利息，请稍候",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, CreatAgreementActivity.class);
                intent.putExtra("entity", initset());
                startActivity(intent);
                break;
            case R.id.retainage_financeal_product:
                if(ids.size()==0){
                    ToastUtil.show(this,"请先选择要申请的运单");
                    return;
                }
                dialog();
                break;
        }
    }

    /**
     * Lists the products that fit the current amount. Choosing one stores the product with its id,
     * supplier and balance-payment rate, reduces its loan limits by that rate, shows the rate and
     * range, and asks for interest.
     */
    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView textView = new TextView(this);
        textView.setText("请选择金融产品");
        textView.setTextSize(18);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setPadding(10, 50, 10, 0);
        textView.setGravity(Gravity.CENTER);
        builder.setCustomTitle(textView);
        builder.setNegativeButton("取消", null);
        financel=getFinancel();
        builder.setAdapter(new DialogAdapter(this, financel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                 financealProduct = financel.get(which);
                // 利率
                String unit=financealProduct.getContent().getLoan_rate().getUnit();
                double rate=financealProduct.getContent().getLoan_rate().getValue();
                // Any unit other than day or month is shown per year.
                if("day".equals(unit)){
                    retainageInterestRate.setText(new DecimalFormat("######0.00").format(rate)+"%/天");
                }else if("month".equals(unit)){
                    retainageInterestRate.setText(new DecimalFormat("######0.00").format(rate)+"%/月");
                }else {
                    retainageInterestRate.setText(new DecimalFormat("######0.00").format(rate)+"%/年");
                }
                financeal_id=financealProduct.getId();
                supplier_id=financealProduct.getSupplier().getId();
                balancePayment_rate=financealProduct.getContent().getBalancePayment_rate();
                // Limits are scaled by the part not held back: max 10000 with rate 20 gives
                // 10000*(1-0.2)=8000.
                limit_max=financel.get(which).getContent().getLoan_limit_max()*(1-balancePayment_rate/100);
                limit_min=financel.get(which).getContent().getLoan_limit_min()*(1-balancePayment_rate/100);
                retainageFinancealProduct.setText(financel.get(which).getName());

                retainageQuotaText.setTextColor(getResources().getColor(R.color.coolGrey));
                agreementQuota.setTextColor(getResources().getColor(R.color.slate_grey));
                agreementQuota.setText(new DecimalFormat("######0.00").format(limit_min) + "~" + new DecimalFormat("######0.00").format(limit_max) + "元");

                interest();

            }
        });
        builder.show();

    }

    /**
     * Keeps products whose reduced range contains amount and whose user_type is individual. For
     * amount 5000, max 10000, min 1000 and rate 20, the range is 800~8000, so the product is
     * offered; with amount 9000 it is not. A product chosen earlier can fall outside the range
     * after the selection changes; the item click colours and the commit check catch that case.
     */
    private  ArrayList getFinancel(){
        ArrayList<FinancealProduct>financel=new ArrayList<>();
        for(int i=0;i<financeals.size();i++){
            double financeal_limit_max=financeals.get(i).getContent().getLoan_limit_max();
            double financeal_limit_min=financeals.get(i).getContent().getLoan_limit_min();

           double financeal_max=financeal_limit_max*(1-financeals.get(i).getContent().getBalancePayment_rate()/100);
           double financeal_min=financeal_limit_min*(1-financeals.get(i).getContent().getBalancePayment_rate()/100);

           if(financeal_max>=amount&&financeal_min<=amount&&"individual".equals(financeals.get(i).getContent().getUser_type())){
               financel.add(financeals.get(i));
           }
        }
return financel;
    }



}

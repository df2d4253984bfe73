/*
 * Binds a list of Factor contracts to rows of the billdata_item layout for a list view. getView
 * inflates a row once and keeps its ViewHolder in the view tag, reusing both on recycled rows. It
 * then fills the code, the first car's plate, the sign date, a status label, a risk badge, the
 * product name and three amounts summed over the contract's waybills. The adapter keeps the
 * caller's own list without copying it, so the list's size and order at draw time decide what
 * appears.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Factor;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 账单数据适配器
 */
public class BilldataAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<Factor> factors;
    /**
     * Reassigned on every getView call to the current row's holder; it only carries state within
     * one call.
     */
    private ViewHolder viewHolder;

    public BilldataAdapter(Context context, ArrayList<Factor> factors) {
        this.context = context;
        this.factors = factors;
    }

    @Override
    public int getCount() {
        return factors.size();
    }

    @Override
    public Object getItem(int i) {
        return factors.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an id follows the position rather than the contract if
        // the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated with attachToRoot false so that the list view attaches it
        // itself. The holder stored in the tag lets a recycled row skip the id lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.billdata_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Factor factor = factors.get(i);
        viewHolder.billdataCode.setText("协议编号：" + factor.getCode());
        viewHolder.billdataPlate.setText(factor.getCars().get(0).getPlate());
        viewHolder.billdataSignDate.setText("签订日期：" + TimeUtils.serverDate(factor.getSign_date()));
        // Maps the server status string to a label and a color. created, pending_review and
        // to_confirmed are fadedorange; activated uses login_text; abolished, canceled, refused
        // and terminated are tomato; finished is trueGreen. Any other status, including null,
        // reaches the last branch, because the literal is the receiver of equals.
        if ("created".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("待生效");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.fadedorange));
        } else if ("activated".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("生效中");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.login_text));
        } else if ("pending_review".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("待审核完善");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.fadedorange));
        } else if ("to_confirmed".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("待确权并担保");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.fadedorange));
        } else if ("abolished".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已取消");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.tomato));
        } else if ("canceled".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已作废");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.tomato));
        } else if ("refused".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已拒绝");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.tomato));
        } else if ("terminated".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已终止/异常");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.tomato));
        } else if ("finished".equals(factor.getStatus())) {
            viewHolder.billdataType.setText("已结束");
            viewHolder.billdataType.setTextColor(context.getResources().getColor(R.color.trueGreen));
        } else {
            viewHolder.billdataType.setText("");
        }

        // The risk badge is colored through its background rather than its text color.
        // getHigh_risk alone chooses between the two labels.
        if (factor.getHigh_risk()) {
            viewHolder.billdatasignrisk.setText("高风险");
            viewHolder.billdatasignrisk.setBackgroundResource(R.color.tomato);
        } else {
            viewHolder.billdatasignrisk.setText("低风险");
            viewHolder.billdatasignrisk.setBackgroundResource(R.color.trueGreen);
        }

        viewHolder.billdataFactoringProduct.setText("金融产品：" + factor.getFactoring().getName());

        // The totals and the fee are summed over every waybill, and an empty list shows 0.00. The
        // "######0.00" pattern gives two decimals, no grouping and at least one integer digit. For
        // example, 1200.5 + 300 shows "1500.50元" and 0.5 shows "0.50元".
        double sumPrice = 0;
        double amount = 0;
        double fee = 0;
        for (int j = 0; j < factor.getOptions().getWaybillInfo().size(); j++) {
            sumPrice = sumPrice +factor.getOptions().getWaybillInfo().get(j).getWaybill_total_price();
            fee = fee + factor.getOptions().getWaybillInfo().get(j).getFee();
            amount = factor.getOptions().getWaybillInfo().get(j).getAmount() + amount;
        }
        // DecimalFormat rounds half-even by default. A new formatter is built for each of the
        // three fields on every call.
        viewHolder.billdataTotal.setText(new DecimalFormat("######0.00").format(sumPrice) + "元");
        viewHolder.billdataloanamount.setText(new DecimalFormat("######0.00").format(amount) + "元");
        viewHolder.billdataInterest.setText("费用：" + new DecimalFormat("######0.00").format(fee) + "元");


        return view;
    }

    /**
     * Holds the row's nine TextViews. The fields are package-private so the ViewBinder in this
     * package can assign them, and ButterKnife.bind in the constructor fills them from the row.
     */
    static class ViewHolder {
        @Bind(R.id.billdata_code)
        TextView billdataCode;
        @Bind(R.id.billdata_plate)
        TextView billdataPlate;
        @Bind(R.id.billdata_sign_date)
        TextView billdataSignDate;
        @Bind(R.id.billdata_type)
        TextView billdataType;
        @Bind(R.id.billdata_total)
        TextView billdataTotal;
        @Bind(R.id.billdata_interest)
        TextView billdataInterest;
        @Bind(R.id.billdata_factoring_product)
        TextView billdataFactoringProduct;
        @Bind(R.id.billdata_loan_amount)
        TextView billdataloanamount;
        @Bind(R.id.billdata_sign_risk)
        TextView billdatasignrisk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

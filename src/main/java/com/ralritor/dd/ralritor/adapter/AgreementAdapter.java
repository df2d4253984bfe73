/*
 * Adapts a list of waybill entries into list rows that show code, billing date, plate and total
 * price. getView inflates agreement_item once per new row, keeps a ButterKnife-bound ViewHolder in
 * the view's tag, and refills the fields on each call. Count, item and id all come straight from
 * the waybills list, so the id is just the position.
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
import com.ralritor.dd.ralritor.entity.AgreementInfo;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.util.ArrayList;

public class AgreementAdapter extends BaseAdapter {

    public final Context context;
    /**
     * The list is kept by reference, so changes to it appear once the list view redraws.
     */
    public final ArrayList<AgreementInfo.OptionsBean.WaybillInfoBean> waybills;

    public AgreementAdapter(Context context, ArrayList<AgreementInfo.OptionsBean.WaybillInfoBean> waybills) {
        this.context = context;
        this.waybills = waybills;
    }

    @Override
    public int getCount() {
        return waybills.size();
    }

    @Override
    public Object getItem(int i) {
        return waybills.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    
    /**
     * Holds only the holder of the row bound most recently; each getView call overwrites it.
     */
    public ViewHolder viewHolder;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled row already carries its holder in the tag, so only brand-new rows are
        // inflated and bound.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout
                    .agreement_item, viewGroup, false);
            viewHolder = new  ViewHolder(view);
            view.setTag(viewHolder);
        } else {
             viewHolder = (ViewHolder) view.getTag();
        }

        final AgreementInfo.OptionsBean.WaybillInfoBean waybillInfoBean = waybills.get(i);
        viewHolder.itemId.setText(waybillInfoBean.getCode());
        // The billing time is shown in whatever format TimeUtils.dottedDate returns, after a
        // fixed label.
        viewHolder.itemDate.setText("结算日期：" + TimeUtils.dottedDate(waybillInfoBean.getBilling_at()));
        viewHolder.itemPlate.setText(waybillInfoBean.getPlate());
        // The total price is shown as its string form followed by a yuan suffix, e.g. 120.5
        // becomes "120.5元".
        viewHolder.agreementItemYuan.setText(waybillInfoBean.getWaybill_total_price() + "元");
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.item_id)
        TextView itemId;
        @Bind(R.id.item_date)
        TextView itemDate;
        @Bind(R.id.item_plate)
        TextView itemPlate;
        @Bind(R.id.agreement_item_yuan)
        TextView agreementItemYuan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists the retainages of one CreateAgreement, one row per retainage, showing its code, its
 * settlement date, the plate of its car and its total price followed by "元". Rows are recycled,
 * and each row's ViewHolder is filled by ButterKnife and kept in the view's tag.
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
import com.ralritor.dd.ralritor.entity.CreateAgreement;
import com.ralritor.dd.ralritor.entity.Retainage;
import com.ralritor.dd.ralritor.utils.TimeUtils;

public class CreateAgreementAdapter extends BaseAdapter {
    public final Context context;
    public final CreateAgreement agreement;
    /**
     * Scratch reference reassigned on each getView call; it only holds the holder of the row being
     * bound.
     */
    private ViewHolder viewHolder;

    public CreateAgreementAdapter(Context context, CreateAgreement agreement) {

        this.context = context;
        this.agreement = agreement;
    }

    @Override
    public int getCount() {
        // The count is read from the agreement's list on every call, so the row count follows that
        // list as it stands when the list view asks.
        return agreement.getRetainages().size();
    }

    @Override
    public Object getItem(int position) {

        return agreement.getRetainages().get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row to it, which the list does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.agreement_item, parent, false);
            // The holder constructor runs ButterKnife.bind, which fills the @Bind fields from this
            // row view.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each retainage needs a car for the plate text.
        Retainage retainage = agreement.getRetainages().get(position);
        viewHolder.itemId.setText(retainage.getCode());
        // billing_at is formatted by TimeUtils.dottedDate and prefixed with the "结算日期：" label.
        viewHolder.itemDate.setText("结算日期：" + TimeUtils.dottedDate(retainage.getBilling_at()));
        viewHolder.itemPlate.setText(retainage.getCar().getPlate());
        // The price is concatenated in its own string form followed by "元", with no decimal
        // formatting.
        viewHolder.agreementItemYuan.setText(retainage.getTotal_price() + "元");


        return convertView;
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

/*
 * Shows Retainage records in a ListView as rows with plate, code, billing date, total and a
 * checkbox. getView builds or reuses a row and caches its views in a ViewHolder stored as the
 * row's tag. It then fills the text, mutes the colours of rows that meet a condition, and sets the
 * checkbox from each record's checked flag. Records are read straight from the list passed to the
 * constructor.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Retainage;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RetainageAdapter extends BaseAdapter {
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    public final Context context;
    public final ArrayList<Retainage> retainages;

    public RetainageAdapter(Context context, ArrayList<Retainage> retainages) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.retainages = retainages;
    }

    @Override
    public int getCount() {
        return retainages.size();
    }

    @Override
    public Object getItem(int position) {
        return retainages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only meaningful during a getView call, which overwrites it with the holder of the row being
     * filled.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means layout parameters declared on the row's root are
            // not applied.
            convertView = inflater.inflate(R.layout.retainage_item_list, null, false);
            viewHolder.plate = (TextView) convertView.findViewById(R.id.retainage_plate);
            viewHolder.code = (TextView) convertView.findViewById(R.id.retainage_code);
            viewHolder.data = (TextView) convertView.findViewById(R.id.retainage_data);
            viewHolder.total = (TextView) convertView.findViewById(R.id.retainage_total);
            viewHolder.checkimage = (CheckBox) convertView.findViewById(R.id.retainage_check);
            viewHolder.yuan = (TextView) convertView.findViewById(R.id.retainage_yuan);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Retainage retainage = retainages.get(position);
        viewHolder.code.setText(retainage.getCode());
        // getCar() must not return null, and neither may its plate, which is also tested below.
        viewHolder.plate.setText(retainage.getCar().getPlate());
        viewHolder.data.setText("结算日期：" + TimeUtils.dottedDate(retainage.getBilling_at()));
        // The pattern always keeps two decimals, so 8 becomes "8.00" and 1234.567 becomes
        // "1234.57".
        viewHolder.total.setText(new DecimalFormat("######0.00").format(retainage.getTotal_price()));

        // A row gets the equipment_text colour if its plate is empty, its total is zero or
        // negative, or isCheckPlate is true. For example, a total of 0 mutes the row. Both
        // branches set all five colours because recycled rows keep the colours of their previous
        // record.
        if (retainage.getCar().getPlate().isEmpty() || retainage.getTotal_price() <= 0 || retainage.isCheckPlate()) {
            viewHolder.code.setTextColor(context.getResources().getColor(R.color.equipment_text));
            viewHolder.plate.setTextColor(context.getResources().getColor(R.color.equipment_text));
            viewHolder.data.setTextColor(context.getResources().getColor(R.color.equipment_text));
            viewHolder.total.setTextColor(context.getResources().getColor(R.color.equipment_text));
            viewHolder.yuan.setTextColor(context.getResources().getColor(R.color.equipment_text));
        } else {
            viewHolder.code.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.plate.setTextColor(context.getResources().getColor(R.color.cool_grey));
            viewHolder.data.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.total.setTextColor(context.getResources().getColor(R.color.executing_orderNum));
            viewHolder.yuan.setTextColor(context.getResources().getColor(R.color.executing_orderNum));

        }
        // Set on every bind so a recycled row does not show the previous record's state. No change
        // listener is attached here, so ticking the box does not update the record.
        viewHolder.checkimage.setChecked(retainage.isChecked());
        return convertView;
    }

    public class ViewHolder {
        TextView plate;
        TextView code;
        TextView data;
        TextView total;
        TextView yuan;
        /**
         * Public, unlike the other cached views, so code outside this class can reach the checkbox
         * through the holder.
         */
        public CheckBox checkimage;
    }
}

/*
 * Feeds a ListView with one row per OtherDetails entry in the list. getView inflates or reuses a
 * row, keeps its views in a ViewHolder bound by ButterKnife, and fills them from the entry at that
 * position. The category key is turned into a display label through map before it is joined with
 * the entry's type.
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
import com.ralritor.dd.ralritor.entity.OtherDetails;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class OtherCostsDetailsAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<OtherDetails> list;
    /**
     * Maps category keys to title labels. A category missing from the map yields null, which the
     * title then shows as the text "null".
     */
    public HashMap<String, String> map = new HashMap<>();

    /**
     * The raw ArrayList is stored as given, and getView casts its elements to OtherDetails. Any
     * other element type fails only when its row is drawn.
     */
    public OtherCostsDetailsAdapter(Context context, ArrayList list) {
        this.list = list;
        this.context = context;
        map.put("service_fee", "服务费用");
        map.put("subsidy_fee", "补贴费用");
        map.put("retribution_fee", "扣款费用");
        map.put("adjustment_fee", "调价费用");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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
            // Inflating with a null parent means layout parameters declared on the row's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.other_cost_details_item, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OtherDetails otherDetails = list.get(position);
        // For example, category "service_fee" with type "A" shows the service-fee label followed
        // by "-A".
        viewHolder.title.setText(map.get(otherDetails.getCategory()) + "-" + otherDetails.getType());
        viewHolder.code.setText(otherDetails.getCode());
        // The pattern always keeps two decimals and at least one integer digit, so 12.5 becomes
        // "12.50" and 0 becomes "0.00".
        viewHolder.pay.setText(new DecimalFormat("######0.00").format(otherDetails.getCost()));
        viewHolder.pay.setEnabled(otherDetails.isCostType());
        viewHolder.date.setText("入账时间：" + TimeUtils.dottedDate(otherDetails.getOccur_at()));
        // getCar() must not return null, or drawing this row throws.
        viewHolder.plate.setText(otherDetails.getCar().getPlate());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.code)
        TextView code;
        @Bind(R.id.pay)
        TextView pay;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.plate)
        TextView plate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

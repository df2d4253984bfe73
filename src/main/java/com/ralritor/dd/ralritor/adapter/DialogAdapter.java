/*
 * Formats each product's loan rate and its minimum and maximum loan limits to two decimals. It
 * maps the rate unit to a per-day, per-month or per-year suffix. Row views are recycled through a
 * ViewHolder stored in the view tag.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.FinancealProduct;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Rows of the financing product dialog: row i is product i, showing its name, loan rate and
 * loan limits.
 */
public class DialogAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FinancealProduct> products;

    public DialogAdapter(Context context, ArrayList<FinancealProduct> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_product_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.dialog_product_name);
            holder.rate = (TextView) convertView.findViewById(R.id.dialog_product_rate);
            holder.limit = (TextView) convertView.findViewById(R.id.dialog_product_limit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FinancealProduct product = products.get(position);
        // The pattern always prints two decimals and at least one integer digit; for example, 0.5
        // gives 0.50 and 12.3456 gives 12.35.
        DecimalFormat format = new DecimalFormat("######0.00");
        String unit = product.getContent().getLoan_rate().getUnit();
        // Only "day" and "month" are matched. Any other unit, including null, is shown as per
        // year; for example, unit "week" gives 年.
        String per = "day".equals(unit) ? "天" : "month".equals(unit) ? "月" : "年";
        holder.name.setText(product.getName());
        // The value is printed as stored with % appended; for example, 0.05 with unit "day" gives
        // 利率：0.05%/天.
        holder.rate.setText("利率：" + format.format(product.getContent().getLoan_rate().getValue()) + "%/" + per);
        // For example, limits 1000 and 50000 give 额度：1000.00~50000.00元.
        holder.limit.setText("额度：" + format.format(product.getContent().getLoan_limit_min()) + "~"
                + format.format(product.getContent().getLoan_limit_max()) + "元");
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView rate;
        TextView limit;
    }
}

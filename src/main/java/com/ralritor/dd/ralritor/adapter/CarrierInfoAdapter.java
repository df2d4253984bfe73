/*
 * Adapts a list of stations to carrier_info_item rows, reusing recycled rows through a ViewHolder
 * kept in the view tag. Position alone decides a row's type label. Area and address pass through
 * text, which turns null or "null" into an empty string so absent parts drop out of the row.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.CarrieInfo;

import java.util.ArrayList;

/**
 * Stations of a waybill or order: the first is where the goods are picked up, the others where
 * they are delivered. Each row shows province, city and district, and the street address.
 */
public class CarrierInfoAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept as the caller's own list; after changing it, the owner has to call notifyDataSetChanged
     * for rows to refresh.
     */
    private final ArrayList<CarrieInfo.Station> stations;

    public CarrierInfoAdapter(Context context, ArrayList<CarrieInfo.Station> stations) {
        this.context = context;
        this.stations = stations;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when stations are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row brings its holder in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.carrier_info_item, parent, false);
            holder = new ViewHolder();
            holder.type = (TextView) convertView.findViewById(R.id.carrier_info_item_type);
            holder.area = (TextView) convertView.findViewById(R.id.carrier_info_item_area);
            holder.address = (TextView) convertView.findViewById(R.id.carrier_info_item_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarrieInfo.Station station = stations.get(position);
        // For example, with three stations the labels read 提货地, 到货地, 到货地.
        holder.type.setText(position == 0 ? "提货地" : "到货地");
        // For example, 广东, "null" and 南山 give 广东南山.
        holder.area.setText(text(station.getProvince()) + text(station.getCity()) + text(station.getDistrict()));
        holder.address.setText(text(station.getAddress()));
        return convertView;
    }

    private static String text(String value) {
        return value == null || "null".equals(value) ? "" : value;
    }

    private static class ViewHolder {
        TextView type;
        TextView area;
        TextView address;
    }
}

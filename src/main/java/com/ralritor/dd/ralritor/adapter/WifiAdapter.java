/*
 * Shows scanned Wi-Fi networks as rows inflated from wifi_list_item, with row views reused through
 * a ViewHolder in the view tag. The network whose SSID equals the ssid given to the constructor is
 * drawn with the green icon and green_blue text. Every other network uses the plain icon and
 * brownish_grey text.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;

import java.util.ArrayList;

public class WifiAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is held by reference, so the count and rows reflect whatever it holds when the list
     * view asks.
     */
    private final ArrayList<ScanResult> wifi_list;
    /**
     * Compared to each SSID with equals; a null value matches no row.
     */
    private final String ssid;
    private ViewHolder holder;

    public WifiAdapter(Context context, ArrayList<ScanResult> wifi_list, String ssid) {
        this.context = context;
        this.wifi_list = wifi_list;
        this.ssid = ssid;
    }

    @Override
    public int getCount() {
        return wifi_list.size();
    }

    @Override
    public Object getItem(int position) {
        return wifi_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wifi_list_item, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.wifi_logo);
            holder.name = (TextView) convertView.findViewById(R.id.wifi_name);
            holder.text = (TextView) convertView.findViewById(R.id.wifi_name_text);
            // Storing the holder in the tag lets recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScanResult scanResult = wifi_list.get(position);
        holder.name.setText(scanResult.SSID);
        // This is an exact, case-sensitive match. Both branches reset the icon and both text
        // colours, so a recycled row never keeps the highlight from another network.
        if (scanResult.SSID.equals(ssid)) {
            holder.image.setImageResource(R.mipmap.rectangle_green_188);
            holder.name.setTextColor(context.getResources().getColor(R.color.green_blue));
            holder.text.setTextColor(context.getResources().getColor(R.color.green_blue));
        } else {
            holder.image.setImageResource(R.mipmap.rectangle_188);
            holder.name.setTextColor(context.getResources().getColor(R.color.brownish_grey));
            holder.text.setTextColor(context.getResources().getColor(R.color.brownish_grey));
        }
        return convertView;
    }

    public static class ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView text;
    }
}

/*
 * Lists trips in progress, one TripsData per row, showing its waybill code, order count, first and
 * last city, vehicle requirement, contract price, goods volume and goods weight. The model map
 * turns a trip's car_model value into the text used in the requirement line. Views are looked up
 * through utils.ViewHolder.get on each bind, and the adapter keeps no holder field of its own.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.CurrentTrip;
import com.ralritor.dd.ralritor.entity.TripsData;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExecutingAdapter extends BaseAdapter {
    /**
     * The empty initial list is replaced by the constructor argument.
     */
    public List<TripsData> list = new ArrayList<>();
    private Context context;
    /**
     * Keyed by car_model values; looked up only when both car_model and car_length are present.
     */
    public Map<String, String> model;

    public ExecutingAdapter(List<TripsData> list, Context context, Map<String, String> model) {
        this.context = context;
        this.list = list;
        this.model = model;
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

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in.
        if (view == null) {
            view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_executing_list, parent, false);
        }

        //派车单
        TextView waybillCodeText = ViewHolder.get(view, R.id.item_executing_waybill_code);
        //订单
        TextView orderNumText = ViewHolder.get(view, R.id.item_executing_orderNum);
        //时间
        TextView monthText = ViewHolder.get(view, R.id.item_executing_time_month);
        //几点
        TextView clockText = ViewHolder.get(view, R.id.item_executing_time_clock);
        //起始地
        TextView startAddrText = ViewHolder.get(view, R.id.item_executing_startAddr);
        //终点
        TextView endAddrText = ViewHolder.get(view, R.id.item_executing_endAddr);
        //车辆要求
        TextView requireText = ViewHolder.get(view, R.id.item_executing_require);
        //合同费用
        TextView contractCostText = ViewHolder.get(view, R.id.item_executing_contractCost);
        //货物体积
        TextView volumeText = ViewHolder.get(view, R.id.item_executing_volume);
        //货物重量
        TextView weightText = ViewHolder.get(view, R.id.item_executing_weight);

        //派车单
        waybillCodeText.setText("派车单号：" + list.get(position).code);
        //订单
        orderNumText.setText(list.get(position).ordersCount);
        //起始地
        startAddrText.setText(list.get(position).currentTrips.get(0).city);

        ArrayList<CurrentTrip> currentTrips = list.get(position).currentTrips;
        //终点
        endAddrText.setText(list.get(position).currentTrips.get(currentTrips.size() - 1).city);
        //车辆要求//车型
        String car_length = list.get(position).car_length;
        String car_model = list.get(position).car_model;

        // Both values must be non-null and not the literal text "null"; for example car_model "k"
        // with car_length "9.6" shows "要求：" + model.get("k") + "9.6米", and otherwise "要求：无".
        if (car_length != null && car_model != null && !"null".equals(car_length) && !"null".equals(car_model)) {
            requireText.setText("要求：" + model.get(car_model) + car_length + "米");
        } else {
            requireText.setText("要求：无");
        }

        //合同费用
        contractCostText.setText("¥" + list.get(position).total_price);
        //货物体积
        volumeText.setText(list.get(position).goods_volume);//体积
        //货物重量
        weightText.setText(list.get(position).goods_weight);//重量

        return view;
    }
}

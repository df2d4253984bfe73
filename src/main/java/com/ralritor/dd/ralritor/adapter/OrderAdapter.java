/*
 * Shows trips as carrier_list_item rows, each with code, route, departure time, a status label and
 * either full-truck or less-than-truckload details. Status and car model codes become display
 * names by scanning the AVObject lists given to the constructor, tripList by "key" and carlist by
 * "category", with "" when nothing matches. Rows whose status is still in progress get an execute
 * button that posts the trip id through the shared Http instance. The Execute callback then stores
 * the returned id as the manager's current waybill and opens HomePageActivity.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVObject;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.HomePageActivity;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.entity.TripData;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapter extends BaseAdapter {
    public final ArrayList<TripData> list;
    public final Context context;
    /**
     * Car model entries, each matched on its "category" field and displayed through its "cn"
     * field.
     */
    public final List<AVObject> carlist;
    /**
     * Trip status entries, matched on "key" and displayed through "cn".
     */
    public final List<AVObject> tripList;
    /**
     * Holder of the last bound row, overwritten on each getView call.
     */
    private ViewHolder holder;

    /**
     * The raw lists are stored as given; elements of tripDatas are read as TripData, those of the
     * other two as AVObject.
     */
    public OrderAdapter(Context context, ArrayList tripDatas, List carList, List tripList) {
        this.context = context;
        list = tripDatas;
        carlist = carList;
        this.tripList = tripList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.carrier_list_item, parent, false);
            // The ViewHolder constructor binds all fields through ButterKnife, so a layout missing
            // any bound id fails here.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TripData trip = list.get(position);
        holder.carrierCode.setText(trip.getCode());
        holder.carrierStart.setText(trip.location_from());
        holder.carrierEnd.setText(trip.location_to());
        holder.carrierOrderStarttime.setText("发车时间:" + trip.getStart_at());
        holder.carrierOrderItemType.setText(tripmatch(trip.getStatus()));
        // Only the transport type "full" gets the car-requirements fields; any other value, null
        // included, is shown as less than truckload with weight, volume and count.
        if ("full".equals(trip.getTransport_type())) {
            holder.carrierOrderItemGoodstype.setText("整车");
            holder.carrierOrderItem1.setText("车型:" + match(trip.getCar_requirements().getCar_model()));
            holder.carrierOrderItem2.setText("重量:" + trip.getCar_requirements().getTruck_load());
            holder.carrierOrderItem3.setText("车长:" + trip.getCar_requirements().getCar_length() + "米");
        } else {
            holder.carrierOrderItemGoodstype.setText("零担");
            holder.carrierOrderItem1.setText("重量:" + String.valueOf(trip.getGoods_weight()));
            holder.carrierOrderItem2.setText("体积:" + String.valueOf(trip.getGoods_volume()));
            holder.carrierOrderItem3.setText("件数:" + String.valueOf(trip.getGoods_quantity()));
        }
        // A substring test on one comma-joined string, so a status matches when it equals any
        // listed value or is a fragment of one.
        if ("wait_depart,wait_pick_goods,on_the_way,wait_receipt,wait_affirm_receipt".contains(trip.getStatus())) {
            holder.implement.setVisibility(View.VISIBLE);
        } else {
            holder.implement.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so the captured position always matches the row this
        // recycled view currently shows.
        holder.implement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<String,Object>();
                map.put("id",list.get(position).getId());
                // The shared instance gets a fresh Execute callback before each post, and the
                // request body carries only the trip id.
                Http http = Http.getInstance();
                http.setCallback(new Execute());
                String url = "https://newapi.example/v3/aapi/sendOrders/actions/execute";
                http.post(context, url, map);
            }
        });

        return convertView;
    }

    /**
     * Linear scan returning the "cn" text of the first car whose "category" equals model; a null
     * list, a null model or no match gives "". With entries of category A then X, model "X"
     * returns the second entry's name.
     */
    public String match(String model) {
        if(carlist == null || model == null){
            return "";
        }
        for (int j = 0; j < carlist.size(); j++) {
            AVObject car = carlist.get(j);
            if (model.equals(car.getString("category"))) {
                return car.getString("cn");
            }
        }
        return "";
    }
    /**
     * Keeps the executed order as the current one and opens HomePageActivity, only when the
     * response type is "success". Any other type is ignored, and a missing "type" field is only
     * logged.
     */
    private class Execute implements Http.Callback {
        @Override
        public void onResponse(JSONObject json) {
            try {
                if ("success".equals(json.getString("type"))) {
                    // the executed order is the current one now, as the backend holds it
                    Manager manager = RalriTorUtils.readManager(context);
                    manager.setCurrentWaybillID(json.getJSONObject("data").getString("id"));
                    RalriTorUtils.saveManager(context, manager);
                    Intent intent = new Intent(context,HomePageActivity.class);
                    context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Web errors from the execute request are not reported; nothing changes and no screen
         * opens.
         */
        @Override
        public void setWebException(WebException e) {
        }
    }
    /**
     * Same lookup as match, but by "key". Only tripList is checked for null; a null status throws.
     */
    public String tripmatch(String status) {
        if(tripList == null){
            return "";
        }
        for (int j = 0; j < tripList.size(); j++) {
            AVObject trip = tripList.get(j);
            if (status.equals(trip.getString("key"))) {
                return trip.getString("cn");
            }
        }
        return "";
    }


    /**
     * Views of one carrier_list_item row, filled by OrderAdapter$ViewHolder$$ViewBinder when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.carrier_order_item_type)
        TextView carrierOrderItemType;
        @Bind(R.id.carrier_code)
        TextView carrierCode;
        @Bind(R.id.carrier_total_price)
        TextView carrierTotalPrice;//总费用
        @Bind(R.id.carrier_start)
        TextView carrierStart;//发车地
        @Bind(R.id.carrier_end)
        TextView carrierEnd;//目的地
        @Bind(R.id.carrier_order_starttime)
        TextView carrierOrderStarttime;//发车时间
        @Bind(R.id.carrier_order_item_goodstype)
        TextView carrierOrderItemGoodstype;//订单类型
        @Bind(R.id.carrier_order_item1)
        TextView carrierOrderItem1;
        @Bind(R.id.carrier_order_item2)
        TextView carrierOrderItem2;
        @Bind(R.id.carrier_order_item3)
        TextView carrierOrderItem3;
        @Bind(R.id.carrier_order_item_implement)
        TextView implement;
        ViewHolder(View convertView){
            ButterKnife.bind(this,convertView);
        }
    }
}

/*
 * Fills each row of a carrier waybill list from a CarrierWaybill, reusing rows through a
 * ViewHolder kept as the row's tag. getView copies the code, route, start time, freight and
 * transport type into the holder's views. It turns the status into a display name through
 * tripmatch, which searches triplist. match does the same kind of lookup against carlist, keyed by
 * category.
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

import com.avos.avoscloud.AVObject;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.CarrierWaybill;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CarrierAdapter extends BaseAdapter{
    public final Context context;
    public final ArrayList<CarrierWaybill> list;
    /**
     * Shared by every getView call and valid only for the row currently being filled; it is
     * reassigned at the start of each call.
     */
    private ViewHolder holder;
    public final List<AVObject> carlist;  //车辆类型的列表
    public final int type;
    public final List<AVObject> triplist;  //用于匹配中文名称
    public CarrierAdapter(Context context, ArrayList<CarrierWaybill> list , List<AVObject> carlist,List<AVObject> triplist,int type) {
        this.context=context;
        this.list=list;
        this.carlist=carlist;
        this.type=type;
        this.triplist=triplist;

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

        // A new row is inflated and its holder stored as the tag. A recycled row gets its holder
        // back from the tag, so the @Bind lookups happen once per row view rather than once per
        // call.
        if(convertView == null ){
            convertView=LayoutInflater.from(context).inflate(R.layout.carrier_list_item,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final CarrierWaybill carrierWaybill=list.get(position);

        holder.carrierCode.setText(carrierWaybill.getCode());
        holder.carrierStart.setText(carrierWaybill.getLocation_from());
        holder.carrierEnd.setText(carrierWaybill.getLocation_to());
        holder.carrierOrderStarttime.setText("发车时间:"+ TimeUtils.waybillStartTime(carrierWaybill.getStart_at()));
        holder.carrierTotalPrice.setText(carrierWaybill.getTotal_freight()+"元");

        // The status appears as the cn text of the matching triplist entry, or as empty text when
        // tripmatch finds no entry.
        holder.carrierOrderItemType.setText(tripmatch(carrierWaybill.getStatus()));



        // Only the exact value full, compared case-sensitively, selects the first label. A null or
        // any other transport type falls to the second label.
        if("full".equals(carrierWaybill.getTransport_type())){
            holder.carrierOrderItemGoodstype.setText("整车");
        }else {
            holder.carrierOrderItemGoodstype.setText("零担");
        }

        return convertView;
    }

    /**
     * Returns the "cn" of the first triplist entry whose "key" equals status. Returns "" when
     * triplist or the status is null (TaskActivity's rows have none) or nothing matches.
     */
    public String tripmatch(String status) {

        String result="";
        if (triplist==null || status==null){
            return result;
        }
        for (int i = 0; i <triplist.size() ; i++) {
            AVObject trip=triplist.get(i);
            if (status.equals(trip.getString("key"))){
               return trip.getString("cn");
            }

        }
        return result;
    }

    /**
     * Returns the cn of the first carlist entry whose category equals the argument. A null
     * category gives the fixed text 无, while a category with no match gives an empty string, so
     * the two cases stay distinguishable.
     */
    public String match(String category) {

                if (category==null){
                    return "无";
                }
                for (int i = 0; i <carlist.size() ; i++) {
                    AVObject car=carlist.get(i);
                    if (category.equals(car.getString("category"))){
                       return car.getString("cn");
                    }

                }
        return "";
    }

    class ViewHolder {
        @Bind(R.id.carrier_order_item_type)
        TextView carrierOrderItemType;
        @Bind(R.id.carrier_code)
        TextView carrierCode;
        @Bind(R.id.carrier_total_price)
        TextView carrierTotalPrice;
        @Bind(R.id.carrier_start)
        TextView carrierStart;
        @Bind(R.id.carrier_end)
        TextView carrierEnd;
        @Bind(R.id.carrier_order_starttime)
        TextView carrierOrderStarttime;
        @Bind(R.id.carrier_order_item_goodstype)
        TextView carrierOrderItemGoodstype;
        @Bind(R.id.carrier_order_item1)
        TextView carrierOrderItem1;
        @Bind(R.id.carrier_order_item2)
        TextView carrierOrderItem2;
        @Bind(R.id.carrier_order_item3)
        TextView carrierOrderItem3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

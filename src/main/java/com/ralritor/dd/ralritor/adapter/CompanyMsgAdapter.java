/*
 * Renders company messages, choosing each row's main text and detail line from the message type
 * and from values inside its JSON content. getView clears the row and formats the time. It then
 * calls parseJson, which writes organization, order, location and waybill values into instance
 * fields that the type branches read straight after. Because those fields hold one row's values at
 * a time, parseJson and the branch that reads them must run together within one getView call.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.CompanyMsg;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyMsgAdapter extends BaseAdapter {
    private List<CompanyMsg> list;
    private Context context;
    private String orgName;
    private String id;

    /**
     * This field and the ones below are filled by parseJson and read while the current row is
     * drawn.
     */
    private String city;
    private String district;

    /**
     * City and district from the order's own location_from, unlike city and district, which come
     * from the top level of the content.
     */
    private String  orderCity;
    private String  orderDistrict;

    private String orderID;
    /**
     * Shown after the task number label by the affirm_unload and order_change rows.
     */
    private String orderCode;
    /**
     * Shown after the waybill number label by the new_waybill, refused_send_order, new_schedule
     * and cancel_order rows.
     */
    private String waybillCode;
    public CompanyMsgAdapter( List<CompanyMsg> list, Context context) {
        this.list = list;
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_company_message, parent, false);
        }

        TextView content= ViewHolder.get(convertView,R.id.item_company_message_content);
        TextView time= ViewHolder.get(convertView,R.id.item_company_message_time);
        TextView other= ViewHolder.get(convertView,R.id.item_company_message_other);
        TextView note= ViewHolder.get(convertView,R.id.item_company_message_note);


        String type=list.get(position).getType();  //type 是服务器的类型

        time.setText(TimeUtils.changeDate(list.get(position).getTime()));
        // Cleared on every call because the row may be recycled from another message. note is set
        // only by order_change, so every other type relies on this reset.
        note.setText("");
        content.setText("");
        other.setText("");

        // parseJson writes into fields, so it must run before the branches below read orgName,
        // city, district, orderCode and waybillCode.
        parseJson(list.get(position).getContent());  //解析消息内容

        // content and other stay empty for a type not listed below.
        if ("audits_private".equals(type)){
            // Example: content with organization name A and type audits_private gives A已通过您的申请,
            // with 所属公司 in the detail line. The alongside types differ from the private ones only
            // in the detail text.
            content.setText(orgName+"已通过您的申请");
            other.setText("所属公司");
        }else if ("audits_alongside".equals(type)){
            content.setText(orgName+"已通过您的申请");
            other.setText("挂靠公司");
        }else if ("unAudits_private".equals(type)){
            content.setText(orgName+"已拒绝您的申请");
            other.setText("所属公司");
        }else if ("unAudits_alongside".equals(type)){
            content.setText(orgName+"已拒绝您的申请");
            other.setText("挂靠公司");
        }else if("new_order".equals(type)){
            content.setText("您有新的订单");
            // city and district are joined with no separator. When the content has no top-level
            // location_from, both are empty and only the label shows.
            other.setText("派车单站点："+city+district);  //站点在外边
        }else if("affirm_unload".equals(type)){
            content.setText("货主已确认收货");
            other.setText("任务编号:"+orderCode);
        }else if("receive_send_order".equals(type)){
            content.setText("已接收新的派车单");
            other.setText("起点位置："+city+district);
        }else if("order_change".equals(type)){
            content.setText("派车单已发生变化");
            other.setText("任务编号"+orderCode);
            note.setText("站点："+orderCity+orderDistrict);  //备注
        }else if("new_waybill".equals(type)){
            content.setText("您有新的派车单");
            other.setText("派车单号："+waybillCode);
        }else if("refused_send_order".equals(type)){
            content.setText("您已拒收派车单");
            other.setText("派车单号："+waybillCode);
        }else if("new_schedule".equals(type)){
            content.setText("您有新的卡列派车单");
            other.setText("派车单号："+waybillCode);
        }else if("cancel_order".equals(type)){
            content.setText("您有订单已取消");
            other.setText("派车单号："+waybillCode);
        }
        return convertView;
    }

    /**
     * Reads organization, order, top-level location_from and waybill from the content JSON. Each
     * part is optional; a missing part leaves its fields empty. Content that is not valid JSON is
     * only logged.
     */
    public void parseJson(String content) {
        // All fields are reset to empty text before parsing so that values from the previous row
        // never carry into this one. Only the JSONObject constructor here throws JSONException, so
        // content that is not a JSON object leaves every field empty.
        orgName = id = city = district = orderCity = orderDistrict = orderID = orderCode = waybillCode = "";
        try {
            JSONObject json=new JSONObject(content);
            JSONObject organization=json.optJSONObject("organization");

            if (organization!=null){
                // optString gives an empty string when the key is missing, and gives the text form
                // of a value that is not a string.
                orgName=organization.optString("name");
                id=organization.optString("id");
            }

            JSONObject order=json.optJSONObject("order");
            if (order!=null){
                orderID=order.optString("id");
                orderCode=order.optString("code");
                JSONObject orderLocation=order.optJSONObject("location_from");
                if (orderLocation!=null){
                    orderCity=orderLocation.optString("city");
                    orderDistrict=orderLocation.optString("district");
                }
            }

            JSONObject location=json.optJSONObject("location_from");
            if(location!=null){
                city=location.optString("city");
                district=location.optString("district");
            }

            JSONObject waybill=json.optJSONObject("waybill");
            if (waybill!=null){
                waybillCode=waybill.optString("code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

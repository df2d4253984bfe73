/*
 * Feeds an expandable list of cost details, where each DetailDetails is a group and the RowsBean
 * entries from its getRows() are that group's children. Group headers show the row count, the
 * group type and the group total. Child rows show code, route or note, amount, time and plate. The
 * type string given at construction decides the sign and colour of every amount: "freight" and
 * "subsidy" show values as given in kelly_green, and any other type shows them negated in
 * report_statu. Only "freight" shows the start/end address row. One viewHolder field is shared by
 * header and child binding and is reassigned from the recycled view's tag on every call.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.DetailDetails;
import com.ralritor.dd.ralritor.entity.RowsBean;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

//费用明细适配器
public class CostsDetailsAdapter extends BaseExpandableListAdapter {
    public TextView viewById;
    /**
     * Scratch reference overwritten by each getGroupView and getChildView call, so it only points
     * at the holder of the view currently being bound.
     */
    private ViewHolder viewHolder;
    public final Context context;
    public final ArrayList<DetailDetails> detailDetails;
    /**
     * Compared against "freight" and "subsidy" to pick amount sign, colour and whether the address
     * row is shown.
     */
    public final String type;
    public CostsDetailsAdapter(Context context, ArrayList<DetailDetails> detailDetails, String type) {
        this.context = context;
        this.detailDetails = detailDetails;
        this.type = type;
    }

    //返回分组的个数
    @Override
    public int getGroupCount() {

        return detailDetails.size();
    }

    ///返回分组下子元素的个数
    @Override
    public int getChildrenCount(int groupPosition) {

        // Counts the same rows list that getChild and getChildView index into, so the list never
        // asks for a child position past its end.
        return detailDetails.get(groupPosition).getRows().size();
    }

//    返回分组数据
    @Override
    public Object getGroup(int groupPosition) {

        return detailDetails.get(groupPosition);
    }
//    返回分组下的子item数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return detailDetails.get(groupPosition).getRows().get(childPosition);
    }
//    分组的id
    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the child position alone, so children in different groups share ids;
        // hasStableIds returning false means the list does not rely on them across data changes.
        return childPosition;
    }
//    是否有稳定的id
    @Override
    public boolean hasStableIds() {

        return false;
    }
//    返回分组视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Inflation and findViewById run only for a fresh view; recycled views carry their holder
        // in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.details_header_item, null, false); // 将xml布局转化为view对象
            viewHolder = new ViewHolder();
//            找到组布件上的控件
            viewHolder.detailsHeaderType = (TextView) convertView.findViewById(R.id.details_header_type);
            viewHolder.detailsHeaderCount = (TextView) convertView.findViewById(R.id.details_header_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

//        为viewholder赋值
        DetailDetails groupDetails = detailDetails.get(groupPosition);
        // For a group with 3 rows and type "X" the header reads "(3)X".
        viewHolder.detailsHeaderType.setText("(" + groupDetails.getRows().size() + ")" + groupDetails.getType());
        // Pattern "######0.00" always prints at least one integer digit and two decimals, so a
        // total of 12.5 shows "12.50" for freight and "-12.50" for other types, and 0.5 shows
        // "0.50".
        if ("freight".equals(type)||"subsidy".equals(type)){//运费是正数
            viewHolder.detailsHeaderCount.setTextColor(context.getResources().getColor(R.color.kelly_green));
            viewHolder.detailsHeaderCount.setText(new DecimalFormat("######0.00").format(groupDetails.getTotal()));
        }else {
            viewHolder.detailsHeaderCount.setTextColor(context.getResources().getColor(R.color.report_statu));
            viewHolder.detailsHeaderCount.setText(new DecimalFormat("######0.00").format(-groupDetails.getTotal()));
        }



        return convertView;

    }
    //获取item视图
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Child views use their own layout, so only the child fields of the holder are filled here
        // and the header fields stay null.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.details_item, null); // 将xml布局转化为view对象
            viewHolder.code = (TextView) convertView.findViewById(R.id.code);//条码
            viewHolder.start = (TextView) convertView.findViewById(R.id.start);
            viewHolder.end = (TextView) convertView.findViewById(R.id.end);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.plate = (TextView) convertView.findViewById(R.id.plate);
            viewHolder.pay = (TextView) convertView.findViewById(R.id.pay);
            viewHolder.note = (TextView) convertView.findViewById(R.id.note);
            viewHolder.addr_layout= (LinearLayout) convertView.findViewById(R.id.addr_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RowsBean rowsBean = detailDetails.get(groupPosition).getRows().get(childPosition);
        viewHolder.code.setText(rowsBean.getCode());

        // Freight rows show the address row and hide the note; start and end are set only when the
        // location is non-null and non-empty.
        if ("freight".equals(type)){//有地址
            viewHolder.addr_layout.setVisibility(View.VISIBLE);
            viewHolder.note.setVisibility(View.GONE);
            if (rowsBean.getLocation()!=null&&!rowsBean.getLocation().isEmpty()){
                // Location holds start and end joined by "-", e.g. "A-B" shows A and B; anything
                // after a second "-" is not shown, and without a "-" the end is empty.
                String[] strings=rowsBean.getLocation().split("-");
                viewHolder.start.setText(strings[0]);
                viewHolder.end.setText(strings.length>1?strings[1]:"");
            }

        }else //没有地址
         {
            // Non-freight rows show the row's own type as a note when it has one, and hide the
            // address row otherwise.
            if (rowsBean.getType()!=null &&!rowsBean.getType().isEmpty())
            {
                viewHolder.note.setVisibility(View.VISIBLE);
                viewHolder.note.setText(rowsBean.getType());
            }else {
                viewHolder.addr_layout.setVisibility(View.GONE);
            }
        }
        // Same sign and colour rule as the group header, applied to the row price.
        if ("freight".equals(type)||"subsidy".equals(type)){// 判断类型一样不一样指定颜色和数字
            viewHolder.pay.setTextColor(context.getResources().getColor(R.color.kelly_green));
            viewHolder.pay.setText(new DecimalFormat("######0.00").format(rowsBean.getPrice()));
        }else {
            viewHolder.pay.setTextColor(context.getResources().getColor(R.color.report_statu));
            viewHolder.pay.setText(new DecimalFormat("######0.00").format(-rowsBean.getPrice()));
        }

        // occur_at is turned into display text by TimeUtils.costTime.
        viewHolder.time.setText(TimeUtils.costTime(rowsBean.getOccur_at()));
        viewHolder.plate.setText(rowsBean.getPlate());
        return convertView;

    }
//    item是否能被点击
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected, so taps on them are not treated as clicks.
        return false;
    }


    /**
     * One holder class serves both layouts: header views fill the first two fields, and child
     * views fill the rest.
     */
    static class ViewHolder{
        TextView detailsHeaderType;//费用对象的类型
        TextView detailsHeaderCount;//对应费用对象里的总计

        TextView code;
        TextView start;
        TextView end;
        TextView time;
        TextView plate;
        TextView pay;
        TextView note;
        LinearLayout addr_layout;
    }

}

/*
 * Feeds an expandable list of upcoming settlements, where each Forthcoming is a group and its
 * getSettlements() entries are the children. Headers show the statement date, three amounts and an
 * arrow that follows the expanded state. Child rows show a plate, or the dispatch organization
 * name as a fallback, then three amounts, the billing period and the code. The sum of new_spending
 * and new_paid enables or disables the sum text at both levels. packName chooses the plate
 * background, and one shared viewHolder field is reassigned from each recycled view's tag.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Forthcoming;
import com.ralritor.dd.ralritor.entity.ForthcomingSettlement;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ForthcomingSettlementAdapter extends BaseExpandableListAdapter {
    public final ArrayList<Forthcoming> forthcomings;
    /**
     * Checked for the substring "zhongka" to pick the plate background of child rows.
     */
    public final String packName;
    /**
     * Created once from the constructor's context and reused for every header and child inflation.
     */
    private final LayoutInflater inflater;
    /**
     * Scratch reference overwritten by each group and child bind; it only holds the holder of the
     * view being bound.
     */
    private ViewHolder viewHolder;


    public ForthcomingSettlementAdapter(Context context, ArrayList<Forthcoming> forthcomings, String packName) {
        inflater = LayoutInflater.from(context);
        this.forthcomings = forthcomings;
        this.packName = packName;
    }

    //返回分组的个数
    @Override
    public int getGroupCount() {

        return forthcomings.size();
    }

    ///返回分组下子元素的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        return forthcomings.get(groupPosition).getSettlements().size();
    }

    //    返回分组数据
    @Override
    public Object getGroup(int groupPosition) {

        return forthcomings.get(groupPosition);
    }

    //    返回分组下的子item数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return forthcomings.get(groupPosition).getSettlements().get(childPosition);

    }

    //    分组的id
    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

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

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.settlement_item_header, null);
            viewHolder.settlementDate = (TextView) convertView.findViewById(R.id.settlement_date);
            viewHolder.settlementArrow = (ImageView) convertView.findViewById(R.id.settlement_arrow);
            viewHolder.settlement_speeding_total = (TextView) convertView.findViewById(R.id.settlement_speeding_total); // 总计
            viewHolder.settlement_paid = (TextView) convertView.findViewById(R.id.settlement_paid);// 应结
            viewHolder.settlement_speeding = (TextView) convertView.findViewById(R.id.settlement_speeding);// 本期结
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //增加数据
        Forthcoming forthcoming = forthcomings.get(groupPosition);
        // create_at is formatted by TimeUtils.statementDate.
        viewHolder.settlementDate.setText(TimeUtils.statementDate(forthcoming.getCreate_at()));

        viewHolder.settlement_speeding_total.setText(new DecimalFormat("######0.00").format(forthcoming.getNew_paid()));
        viewHolder.settlement_paid.setText(new DecimalFormat("######0.00").format(forthcoming.getNew_spending()));
        // All three use two decimals; the third is the sum, so new_spending -30 and new_paid 50
        // show "20.00".
        viewHolder.settlement_speeding.setText(new DecimalFormat("######0.00").format((forthcoming.getNew_spending() + forthcoming.getNew_paid())));

        // The header counts a zero sum as enabled (>= 0), while child rows need a strictly
        // positive sum, so a sum of 0 enables the header text but disables the child's.
        if ((forthcoming.getNew_spending() + forthcoming.getNew_paid()) >= 0) {
            viewHolder.settlement_speeding.setEnabled(true);
        } else {
            viewHolder.settlement_speeding.setEnabled(false);
        }


        // The arrow drawable is chosen from isExpanded on every bind, because a recycled header
        // may have come from a group in the other state.
        if (isExpanded) {
            viewHolder.settlementArrow.setBackgroundResource(R.mipmap.arrow_up);

        } else {

            viewHolder.settlementArrow.setBackgroundResource(R.mipmap.arrow_down);

        }
        return convertView;

    }

    /**
     * 获取item视图
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.settlement_item, null);
            viewHolder.plate = (TextView) convertView.findViewById(R.id.billlist_plate);
            viewHolder.contract_costs = (TextView) convertView.findViewById(R.id.billlist_contract_costs);
            viewHolder.contract_spending = (TextView) convertView.findViewById(R.id.bill_contract_spending);
            viewHolder.contract_payment = (TextView) convertView.findViewById(R.id.bill_contract_payment);
            viewHolder.bill_date = (TextView) convertView.findViewById(R.id.billlist_bill_data);
            viewHolder.code = (TextView) convertView.findViewById(R.id.billlist_code);
            viewHolder.bill_date_layout = (RelativeLayout) convertView.findViewById(R.id.billlist_bill_date_layout);
            //初始化viewholder
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ForthcomingSettlement settlement = forthcomings.get(groupPosition).getSettlements().get(childPosition);

        // Falls back to the dispatch organization name when car info or its plate is null; the
        // organization must then be non-null.
        if (settlement.getCars_info() != null && settlement.getCars_info().getPlate() != null) {
            viewHolder.plate.setText(settlement.getCars_info().getPlate());
        } else {
            viewHolder.plate.setText(settlement.getDispatchOrganization().getName());
        }
        //设置不同的账单颜色
        if (packName.contains("zhongka")) {
            viewHolder.plate.setBackgroundResource(R.mipmap.zk_bill_background);
        } else {
            viewHolder.plate.setBackgroundResource(R.mipmap.bill_backgroundblue);
        }
        viewHolder.contract_costs.setText(new DecimalFormat("######0.00").format(settlement.getNew_paid()));
        viewHolder.contract_spending.setText(new DecimalFormat("######0.00").format(settlement.getNew_spending()));
        // Child amounts follow the header rule: paid, spending, and their sum with two decimals.
        viewHolder.contract_payment.setText(new DecimalFormat("######0.00").format((settlement.getNew_spending() + settlement.getNew_paid())));

        // Strictly positive here, unlike the header's >= 0 check.
        if ((settlement.getNew_spending() + settlement.getNew_paid()) > 0) {
            viewHolder.contract_payment.setEnabled(true);
        } else {
            viewHolder.contract_payment.setEnabled(false);
        }

        String start_at = settlement.getStart_at();
        String end_at = settlement.getEnd_at();
        // Absent dates arrive as the literal text "null"; if either end is "null" the period reads
        // "账期: 无", otherwise it shows both dates in dotted form joined by "-".
        if (!"null".equals(start_at) && !"null".equals(end_at)) {
            viewHolder.bill_date.setText("账期: " + TimeUtils.dottedDate(start_at) + "-" + TimeUtils.dottedDate(end_at));
        } else {
            viewHolder.bill_date.setText("账期: " + "无");
        }

        viewHolder.code.setText(settlement.getCode());

        return convertView;

    }

    //    item是否能被点击
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list can deliver clicks on settlement rows.
        return true;
    }


    /**
     * One holder class serves both layouts: headers fill the date, arrow and three settlement
     * amount fields, and child rows fill plate, costs, spending, payment, bill date, code and the
     * date layout.
     */
    private class ViewHolder {
        TextView settlementDate;
        TextView settlementTotal;
        TextView code;
        TextView bill_date;
        TextView plate;
        TextView orgname;
        TextView paid;
        TextView contract_costs;
        TextView bill_data;
        TextView contract_spending;
        TextView contract_payment;
        TextView create_at;
        TextView status;
        ImageView settlementArrow;
        TextView settlement_speeding_total;//总计
        TextView settlement_paid;//应结
        TextView settlement_speeding;//本期结
        RelativeLayout bill_date_layout;
    }
}

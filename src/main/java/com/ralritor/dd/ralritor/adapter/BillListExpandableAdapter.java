/*
 * Drives a two-level expandable list. Each group is a company bill and its children are that
 * bill's per-car bills. The group and child views share one ViewHolder type and one holder field,
 * with each view keeping its own holder in its tag. Money figures are formatted with two decimals.
 * The combined total enables or disables its TextView, and the child rows show or hide a statement
 * block depending on whether a statement code is present. packName picks the plate background.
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
import com.ralritor.dd.ralritor.entity.CarsBill;
import com.ralritor.dd.ralritor.entity.CompanyBill;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BillListExpandableAdapter extends BaseExpandableListAdapter{
	
	public Context context;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	/**
	 * Serves both row kinds. Group rows fill only the first set of fields and child rows only the
	 * second, so the other set stays null in each holder.
	 */
	private class ViewHolder{
		ImageView bill_header,bill_arrow;
		TextView data,speeding,speeding_total,header_paid;
		RelativeLayout date_layout;

		TextView plate,contract_costs,contract_spending,contract_payment, bill_date, code;
		RelativeLayout bill_date_layout;
		
	}
	
	public ArrayList<CompanyBill> companyBills;
	/**
	 * Checked for the substring "zhongka" in getChildView to choose the plate background image.
	 */
	public final String packName ;

	public BillListExpandableAdapter(Context context, ArrayList<CompanyBill> companyBills,String packName) {
		this.inflater = LayoutInflater.from(context);
		this.companyBills = companyBills;
		this.packName = packName;
	}

	@Override
	public int getGroupCount() {
		return companyBills.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group's child count is the size of its car list. getChild and getChildView index that
		// same list.
		return companyBills.get(groupPosition).getCars().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return companyBills.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return companyBills.get(groupPosition).getCars().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups, since only the child position is returned. This matches
		// hasStableIds returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
			return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.billlist_item_header, null);
			viewHolder.data = (TextView)convertView.findViewById(R.id.bill_date);
			viewHolder.speeding_total = (TextView)convertView.findViewById(R.id.bill_speeding_total);
			viewHolder.header_paid = (TextView)convertView.findViewById(R.id.bill_paid);
			viewHolder.speeding = (TextView)convertView.findViewById(R.id.bill_speeding);
			viewHolder.bill_header = (ImageView)convertView.findViewById(R.id.bill_header);
			viewHolder.date_layout = (RelativeLayout)convertView.findViewById(R.id.bill_data_layout);
			viewHolder.bill_arrow = (ImageView)convertView.findViewById(R.id.bill_arrow);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		CompanyBill comBill = companyBills.get(groupPosition);
		viewHolder.data.setText(comBill.getStatement_date());
		// speeding_total shows new_paid and header_paid shows new_spending. The pattern
		// "######0.00" always gives two decimals and at least one integer digit, e.g. 0.5 gives
		// "0.50" and 1234.567 gives "1234.57".
		viewHolder.speeding_total.setText( new DecimalFormat("######0.00") .format( comBill.getNew_paid()));
		viewHolder.header_paid.setText( new DecimalFormat("######0.00") .format( comBill.getNew_spending()));
		// The combined figure is paid plus spending, e.g. 10.00 plus 2.50 gives "12.50".
		viewHolder.speeding.setText(new DecimalFormat("######0.00") .format( comBill.getNew_paid() + comBill.getNew_spending()));
		// The total view is enabled only when the sum is strictly positive. A zero or negative sum
		// leaves it disabled, so its enabled state can change its look.
		if (comBill.getNew_paid() + comBill.getNew_spending()>0){
			viewHolder.speeding.setEnabled(true);
		}else {
			viewHolder.speeding.setEnabled(false);
		}

		// Shows an up arrow for an expanded group and a down arrow for a collapsed one, so it is
		// reset each time the group is bound.
		if(isExpanded){
			viewHolder.bill_arrow.setBackgroundResource(R.mipmap.arrow_up);
		}else{
			viewHolder.bill_arrow.setBackgroundResource(R.mipmap.arrow_down);
		}
		
		return convertView;
	}

	

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if(convertView == null){
			viewHolder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.billlist_item, null, false);
			viewHolder.plate = (TextView)convertView.findViewById(R.id.billlist_plate);
			viewHolder.contract_costs = (TextView)convertView.findViewById(R.id.billlist_contract_costs);
			viewHolder.contract_spending = (TextView)convertView.findViewById(R.id.bill_contract_spending);
			viewHolder.contract_payment = (TextView)convertView.findViewById(R.id.bill_contract_payment);
			viewHolder.bill_date = (TextView)convertView.findViewById(R.id.billlist_bill_data);
			viewHolder.code = (TextView)convertView.findViewById(R.id.billlist_code);
			viewHolder.bill_date_layout = (RelativeLayout)convertView.findViewById(R.id.billlist_bill_date_layout);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		CarsBill carsBill = companyBills.get(groupPosition).getCars().get(childPosition);
		// Falls back to the organization name when the plate is null, empty or the literal
		// "无指定车牌号". getOrganization() is therefore assumed non-null for such cars.
		if(carsBill.getPlate() == null || carsBill.getPlate().isEmpty()||"无指定车牌号".equals(carsBill.getPlate())){
			viewHolder.plate.setText(carsBill.getOrganization().getName());
		}else{
			viewHolder.plate.setText(carsBill.getPlate());			
		}

		viewHolder.contract_costs.setText( new DecimalFormat("######0.00") .format(carsBill.getNew_paid()));
		viewHolder.contract_spending.setText(new DecimalFormat("######0.00").format(carsBill.getNew_spending()));
		// Uses the same two-decimal format as the group row, with spending plus paid as the
		// child's total.
		viewHolder.contract_payment.setText( new DecimalFormat("######0.00")
				.format( carsBill.getNew_spending() + carsBill.getNew_paid()));
		if (packName.contains("zhongka")){
			viewHolder.plate.setBackgroundResource(R.mipmap.zk_bill_background);
		}else {
			viewHolder.plate.setBackgroundResource(R.mipmap.bill_backgroundblue);
		}
		// As with the group total, the child total is enabled only for a sum above zero.
		if (carsBill.getNew_spending() + carsBill.getNew_paid()>0){
			viewHolder.contract_payment.setEnabled(true);
		}else {
			viewHolder.contract_payment.setEnabled(false);
		}
		// The statement block is shown only when the statement has a code. getStatement() itself
		// is dereferenced for every child.
		if(carsBill.getStatement().getCode() != null){
			viewHolder.bill_date_layout.setVisibility(View.VISIBLE);
			
			String start_at = carsBill.getStatement().getStart_at();
			String end_at = carsBill.getStatement().getEnd_at();
			// Matches the text "null" rather than a null reference, so either bound being that
			// string shows "账期: 无". Otherwise it shows "账期: start-end".
			if("null".equals(start_at) || "null".equals(end_at)){
				viewHolder.bill_date.setText("账期: "+"无");
			}else{
				viewHolder.bill_date.setText("账期: "+start_at+"-"+end_at);
			}
			viewHolder.code.setText(carsBill.getStatement().getCode());
		}else{
			// Hiding the block matters for recycled rows that may still show a previous child's
			// statement.
			viewHolder.bill_date_layout.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}

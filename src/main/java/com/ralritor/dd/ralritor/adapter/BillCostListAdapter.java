/*
 * Lists waybill cost records, one row each, with waybill code, creation date, origin, spending,
 * destination and paid amount. Rows are inflated from item_bill_cost only when the list gives no
 * view to reuse. The ButterKnife-bound holder travels in the view tag, and every getView call
 * rewrites all six fields from costses at that position.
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

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.WaybillsCosts;

import java.util.ArrayList;

public class BillCostListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Taken by reference; getCount and getView read it live on every call.
     */
    public final ArrayList<WaybillsCosts> costses;

    public BillCostListAdapter(Context context, ArrayList<WaybillsCosts> costses) {
        this.context = context;
        this.costses = costses;
    }

    @Override
    public int getCount() {
        return costses.size();
    }

    @Override
    public Object getItem(int i) {
        return costses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Shared across calls and overwritten with whichever row is being bound.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Reuse keeps inflation and binding to one time per row view rather than one per scroll.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_bill_cost, null, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final WaybillsCosts waybillsCosts = costses.get(i);
        // Only the code gets a label prefix, "运单号: " followed by the code. The other fields are
        // shown as their getters return them.
        viewHolder.billCostCode.setText("运单号: "+waybillsCosts.getCode());
        viewHolder.billCostDate.setText(waybillsCosts.getCreated_at());
        viewHolder.billOrderStart.setText(waybillsCosts.getFrom());
        viewHolder.billCostDebit.setText(waybillsCosts.getSpending());
        viewHolder.billOrderEnd.setText(waybillsCosts.getDestination());
        viewHolder.billCostSettlement.setText(waybillsCosts.getPaid());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.bill_cost_code)
        TextView billCostCode;
        @Bind(R.id.bill_cost_date)
        TextView billCostDate;
        @Bind(R.id.bill_order_start)
        TextView billOrderStart;
        @Bind(R.id.bill_cost_debit)
        TextView billCostDebit;
        @Bind(R.id.bill_order_end)
        TextView billOrderEnd;
        @Bind(R.id.bill_cost_settlement)
        TextView billCostSettlement;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

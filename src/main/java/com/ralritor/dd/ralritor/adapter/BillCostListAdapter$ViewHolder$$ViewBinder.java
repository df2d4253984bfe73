/*
 * Binds the six TextViews of a BillCostListAdapter row, namely code, date, start, debit, end and
 * settlement, onto its ViewHolder, and releases them on unbind. bind is run once per newly
 * inflated row from the holder's constructor, and unbind only clears the fields.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class BillCostListAdapter$ViewHolder$$ViewBinder<T extends BillCostListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a missing id stops binding with an error that names the
   * field in the text passed along.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bill_cost_code, "field 'billCostCode'");
    target.billCostCode = finder.castView(view, R.id.bill_cost_code, "field 'billCostCode'");
    view = finder.findRequiredView(source, R.id.bill_cost_date, "field 'billCostDate'");
    target.billCostDate = finder.castView(view, R.id.bill_cost_date, "field 'billCostDate'");
    view = finder.findRequiredView(source, R.id.bill_order_start, "field 'billOrderStart'");
    target.billOrderStart = finder.castView(view, R.id.bill_order_start, "field 'billOrderStart'");
    view = finder.findRequiredView(source, R.id.bill_cost_debit, "field 'billCostDebit'");
    target.billCostDebit = finder.castView(view, R.id.bill_cost_debit, "field 'billCostDebit'");
    view = finder.findRequiredView(source, R.id.bill_order_end, "field 'billOrderEnd'");
    target.billOrderEnd = finder.castView(view, R.id.bill_order_end, "field 'billOrderEnd'");
    view = finder.findRequiredView(source, R.id.bill_cost_settlement, "field 'billCostSettlement'");
    target.billCostSettlement = finder.castView(view, R.id.bill_cost_settlement, "field 'billCostSettlement'");
  }

  /**
   * Sets all six fields back to null so the holder no longer points into the row.
   */
  @Override public void unbind(T target) {
    target.billCostCode = null;
    target.billCostDate = null;
    target.billOrderStart = null;
    target.billCostDebit = null;
    target.billOrderEnd = null;
    target.billCostSettlement = null;
  }
}

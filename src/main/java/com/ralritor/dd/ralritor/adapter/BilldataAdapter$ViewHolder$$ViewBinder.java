/*
 * Copies the nine TextViews of a bill row into the fields of BilldataAdapter.ViewHolder, and
 * clears them again. ButterKnife.bind(this, view) in the holder's constructor reaches bind. bind
 * looks up each view by id in the row and casts it to the field's type. unbind sets every field
 * back to null, so the holder stops referring to the row's views. The ids here must match the
 * @Bind annotations in ViewHolder, because each field is filled from exactly one id.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class BilldataAdapter$ViewHolder$$ViewBinder<T extends BilldataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception that names the field when the id is absent from source,
   * so the billdata_item layout must contain all nine ids. castView then casts the found view to
   * the field's declared TextView type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.billdata_code, "field 'billdataCode'");
    target.billdataCode = finder.castView(view, R.id.billdata_code, "field 'billdataCode'");
    view = finder.findRequiredView(source, R.id.billdata_plate, "field 'billdataPlate'");
    target.billdataPlate = finder.castView(view, R.id.billdata_plate, "field 'billdataPlate'");
    view = finder.findRequiredView(source, R.id.billdata_sign_date, "field 'billdataSignDate'");
    target.billdataSignDate = finder.castView(view, R.id.billdata_sign_date, "field 'billdataSignDate'");
    view = finder.findRequiredView(source, R.id.billdata_type, "field 'billdataType'");
    target.billdataType = finder.castView(view, R.id.billdata_type, "field 'billdataType'");
    view = finder.findRequiredView(source, R.id.billdata_total, "field 'billdataTotal'");
    target.billdataTotal = finder.castView(view, R.id.billdata_total, "field 'billdataTotal'");
    view = finder.findRequiredView(source, R.id.billdata_interest, "field 'billdataInterest'");
    target.billdataInterest = finder.castView(view, R.id.billdata_interest, "field 'billdataInterest'");
    view = finder.findRequiredView(source, R.id.billdata_factoring_product, "field 'billdataFactoringProduct'");
    target.billdataFactoringProduct = finder.castView(view, R.id.billdata_factoring_product, "field 'billdataFactoringProduct'");
    view = finder.findRequiredView(source, R.id.billdata_loan_amount, "field 'billdataloanamount'");
    target.billdataloanamount = finder.castView(view, R.id.billdata_loan_amount, "field 'billdataloanamount'");
    view = finder.findRequiredView(source, R.id.billdata_sign_risk, "field 'billdatasignrisk'");
    target.billdatasignrisk = finder.castView(view, R.id.billdata_sign_risk, "field 'billdatasignrisk'");
  }

  /**
   * Nulls the same nine fields that bind fills, in the same order.
   */
  @Override public void unbind(T target) {
    target.billdataCode = null;
    target.billdataPlate = null;
    target.billdataSignDate = null;
    target.billdataType = null;
    target.billdataTotal = null;
    target.billdataInterest = null;
    target.billdataFactoringProduct = null;
    target.billdataloanamount = null;
    target.billdatasignrisk = null;
  }
}

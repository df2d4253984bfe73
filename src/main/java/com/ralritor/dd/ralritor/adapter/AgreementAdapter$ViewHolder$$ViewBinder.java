/*
 * Binds the four TextViews of an AgreementAdapter row onto its ViewHolder through ButterKnife, and
 * clears them again on unbind.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class AgreementAdapter$ViewHolder$$ViewBinder<T extends AgreementAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given field text if the id is missing from
    // the row layout, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.item_id, "field 'itemId'");
    target.itemId = finder.castView(view, R.id.item_id, "field 'itemId'");
    view = finder.findRequiredView(source, R.id.item_date, "field 'itemDate'");
    target.itemDate = finder.castView(view, R.id.item_date, "field 'itemDate'");
    view = finder.findRequiredView(source, R.id.item_plate, "field 'itemPlate'");
    target.itemPlate = finder.castView(view, R.id.item_plate, "field 'itemPlate'");
    view = finder.findRequiredView(source, R.id.agreement_item_yuan, "field 'agreementItemYuan'");
    target.agreementItemYuan = finder.castView(view, R.id.agreement_item_yuan, "field 'agreementItemYuan'");
  }

  /**
   * Nulls every bound field so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.itemId = null;
    target.itemDate = null;
    target.itemPlate = null;
    target.agreementItemYuan = null;
  }
}

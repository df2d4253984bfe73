/*
 * Binds the four TextViews of CreateAgreementAdapter.ViewHolder for ButterKnife. bind looks each
 * one up by id in the source view and casts it into the matching holder field, and unbind sets
 * those fields back to null.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class CreateAgreementAdapter$ViewHolder$$ViewBinder<T extends CreateAgreementAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats the view as mandatory; the quoted field name is the text ButterKnife
    // reports when the id is not found.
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
   * Clearing the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.itemId = null;
    target.itemDate = null;
    target.itemPlate = null;
    target.agreementItemYuan = null;
  }
}

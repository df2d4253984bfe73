/*
 * Connects DeliverGoodsFragment's view fields to the views of its inflated layout and wires its
 * one click handler. bind runs when the fragment calls ButterKnife.bind(this, view) in
 * onCreateView. It looks up each id in the view tree and writes the view straight into the
 * matching package-private field. unbind runs from ButterKnife.unbind(this) in onDestroyView and
 * clears those fields again. Both methods touch the same eighteen fields, so a field added to the
 * fragment needs a line in each.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

/**
 * T is bounded by DeliverGoodsFragment so the binder, in the same package, can assign the
 * fragment's fields directly without casts or setters.
 */
public class DeliverGoodsFragment$$ViewBinder<T extends com.ralritor.dd.ralritor.fragment.DeliverGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the description string if the id is absent
    // from source, so every id here must exist in the inflated layout. castView then casts the
    // found View to the field's declared type, TextView, EditText or Button.
    view = finder.findRequiredView(source, R.id.corporate_name, "field 'corporateName'");
    target.corporateName = finder.castView(view, R.id.corporate_name, "field 'corporateName'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.from, "field 'from'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    view = finder.findRequiredView(source, R.id.address_from, "field 'addressFrom'");
    target.addressFrom = finder.castView(view, R.id.address_from, "field 'addressFrom'");
    view = finder.findRequiredView(source, R.id.to, "field 'to'");
    target.to = finder.castView(view, R.id.to, "field 'to'");
    view = finder.findRequiredView(source, R.id.address_to, "field 'addressTo'");
    target.addressTo = finder.castView(view, R.id.address_to, "field 'addressTo'");
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.weight = finder.castView(view, R.id.weight, "field 'weight'");
    view = finder.findRequiredView(source, R.id.volume, "field 'volume'");
    target.volume = finder.castView(view, R.id.volume, "field 'volume'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.send_date, "field 'sendDate'");
    target.sendDate = finder.castView(view, R.id.send_date, "field 'sendDate'");
    view = finder.findRequiredView(source, R.id.send_time, "field 'sendTime'");
    target.sendTime = finder.castView(view, R.id.send_time, "field 'sendTime'");
    view = finder.findRequiredView(source, R.id.dedicated_line, "field 'dedicatedLine'");
    target.dedicatedLine = finder.castView(view, R.id.dedicated_line, "field 'dedicatedLine'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.send_name, "field 'sendName'");
    target.sendName = finder.castView(view, R.id.send_name, "field 'sendName'");
    view = finder.findRequiredView(source, R.id.send_phone, "field 'sendPhone'");
    target.sendPhone = finder.castView(view, R.id.send_phone, "field 'sendPhone'");
    view = finder.findRequiredView(source, R.id.receive_name, "field 'receiveName'");
    target.receiveName = finder.castView(view, R.id.receive_name, "field 'receiveName'");
    view = finder.findRequiredView(source, R.id.receive_phone, "field 'receivePhone'");
    target.receivePhone = finder.castView(view, R.id.receive_phone, "field 'receivePhone'");
    // The description names both the field and onViewClicked because this one view serves both, so
    // a missing id is reported with both names.
    view = finder.findRequiredView(source, R.id.create_waybill, "field 'createWaybill' and method 'onViewClicked'");
    target.createWaybill = finder.castView(view, R.id.create_waybill, "field 'createWaybill'");
    // DebouncingOnClickListener ignores a second click that lands in the same frame as the first,
    // so a quick double tap triggers validation and the post only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls every bound field so the fragment keeps no reference to the destroyed view tree. The
   * click listener set in bind stays on the button itself.
   */
  @Override public void unbind(T target) {
    target.corporateName = null;
    target.line = null;
    target.from = null;
    target.addressFrom = null;
    target.to = null;
    target.addressTo = null;
    target.weight = null;
    target.volume = null;
    target.count = null;
    target.sendDate = null;
    target.sendTime = null;
    target.dedicatedLine = null;
    target.price = null;
    target.sendName = null;
    target.sendPhone = null;
    target.receiveName = null;
    target.receivePhone = null;
    target.createWaybill = null;
  }
}

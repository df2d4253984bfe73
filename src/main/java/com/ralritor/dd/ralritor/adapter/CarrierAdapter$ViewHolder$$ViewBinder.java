/*
 * Connects each TextView field of CarrierAdapter.ViewHolder to its view in a row layout, and
 * clears those fields again. bind looks up every id with findRequiredView and casts the view to
 * the field's type. unbind sets the same ten fields back to null. ButterKnife.bind(this, view) in
 * the ViewHolder constructor is what reaches bind, with the row view as the source.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class CarrierAdapter$ViewHolder$$ViewBinder<T extends CarrierAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required: findRequiredView fails with the quoted field description when the source
   * view lacks that id, so every id listed here must exist in the inflated row layout. castView
   * then assigns the found view to the TextView field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carrier_order_item_type, "field 'carrierOrderItemType'");
    target.carrierOrderItemType = finder.castView(view, R.id.carrier_order_item_type, "field 'carrierOrderItemType'");
    view = finder.findRequiredView(source, R.id.carrier_code, "field 'carrierCode'");
    target.carrierCode = finder.castView(view, R.id.carrier_code, "field 'carrierCode'");
    view = finder.findRequiredView(source, R.id.carrier_total_price, "field 'carrierTotalPrice'");
    target.carrierTotalPrice = finder.castView(view, R.id.carrier_total_price, "field 'carrierTotalPrice'");
    view = finder.findRequiredView(source, R.id.carrier_start, "field 'carrierStart'");
    target.carrierStart = finder.castView(view, R.id.carrier_start, "field 'carrierStart'");
    view = finder.findRequiredView(source, R.id.carrier_end, "field 'carrierEnd'");
    target.carrierEnd = finder.castView(view, R.id.carrier_end, "field 'carrierEnd'");
    view = finder.findRequiredView(source, R.id.carrier_order_starttime, "field 'carrierOrderStarttime'");
    target.carrierOrderStarttime = finder.castView(view, R.id.carrier_order_starttime, "field 'carrierOrderStarttime'");
    view = finder.findRequiredView(source, R.id.carrier_order_item_goodstype, "field 'carrierOrderItemGoodstype'");
    target.carrierOrderItemGoodstype = finder.castView(view, R.id.carrier_order_item_goodstype, "field 'carrierOrderItemGoodstype'");
    view = finder.findRequiredView(source, R.id.carrier_order_item1, "field 'carrierOrderItem1'");
    target.carrierOrderItem1 = finder.castView(view, R.id.carrier_order_item1, "field 'carrierOrderItem1'");
    view = finder.findRequiredView(source, R.id.carrier_order_item2, "field 'carrierOrderItem2'");
    target.carrierOrderItem2 = finder.castView(view, R.id.carrier_order_item2, "field 'carrierOrderItem2'");
    view = finder.findRequiredView(source, R.id.carrier_order_item3, "field 'carrierOrderItem3'");
    target.carrierOrderItem3 = finder.castView(view, R.id.carrier_order_item3, "field 'carrierOrderItem3'");
  }

  /**
   * Drops the references set by bind so the holder no longer points at the row's views. The fields
   * must be bound again before the holder is used.
   */
  @Override public void unbind(T target) {
    target.carrierOrderItemType = null;
    target.carrierCode = null;
    target.carrierTotalPrice = null;
    target.carrierStart = null;
    target.carrierEnd = null;
    target.carrierOrderStarttime = null;
    target.carrierOrderItemGoodstype = null;
    target.carrierOrderItem1 = null;
    target.carrierOrderItem2 = null;
    target.carrierOrderItem3 = null;
  }
}

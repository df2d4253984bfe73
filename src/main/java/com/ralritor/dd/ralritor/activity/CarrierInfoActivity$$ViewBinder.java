/*
 * Connects CarrierInfoActivity's view fields to its layout. bind looks up each required view by id
 * in source through the ButterKnife Finder, casts it to the field's widget type and stores it on
 * target. It also hooks the reject and commit buttons to the activity's onViewClicked through
 * debounced click listeners. unbind sets every one of those fields back to null. bind must
 * therefore run before the fields are used: CarrierInfoActivity calls ButterKnife.bind(this) right
 * after setContentView.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class CarrierInfoActivity$$ViewBinder<T extends CarrierInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity target, source is the activity itself and finder searches its view hierarchy.
   * Each step pairs findRequiredView with castView. findRequiredView fails with the description
   * string instead of returning null when the id is missing. castView checks the view against the
   * field's widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; after each cast it still holds the plain View, which the
    // two click-listener steps attach to.
    View view;
    view = (View) finder.findRequiredView(source, R.id.carrier_title, "field 'carrierTitle'");
    target.carrierTitle = (FrameLayout) finder.castView(view, R.id.carrier_title, "field 'carrierTitle'");
    view = (View) finder.findRequiredView(source, R.id.carrier_type, "field 'carrierType'");
    target.carrierType = (TextView) finder.castView(view, R.id.carrier_type, "field 'carrierType'");
    view = (View) finder.findRequiredView(source, R.id.carrier_orderNum, "field 'carrierOrderNum'");
    target.carrierOrderNum = (TextView) finder.castView(view, R.id.carrier_orderNum, "field 'carrierOrderNum'");
    view = (View) finder.findRequiredView(source, R.id.carrier_all_cost, "field 'carrierAllCost'");
    target.carrierAllCost = (TextView) finder.castView(view, R.id.carrier_all_cost, "field 'carrierAllCost'");
    view = (View) finder.findRequiredView(source, R.id.carrier_start_date, "field 'carrierStartDate'");
    target.carrierStartDate = (TextView) finder.castView(view, R.id.carrier_start_date, "field 'carrierStartDate'");
    view = (View) finder.findRequiredView(source, R.id.carrier_mileage, "field 'carrierMileage'");
    target.carrierMileage = (TextView) finder.castView(view, R.id.carrier_mileage, "field 'carrierMileage'");
    view = (View) finder.findRequiredView(source, R.id.carrier_estimated_time, "field 'carrierEstimatedTime'");
    target.carrierEstimatedTime = (TextView) finder.castView(view, R.id.carrier_estimated_time, "field 'carrierEstimatedTime'");
    view = (View) finder.findRequiredView(source, R.id.carrier_goods_weight, "field 'carrierGoodsWeight'");
    target.carrierGoodsWeight = (TextView) finder.castView(view, R.id.carrier_goods_weight, "field 'carrierGoodsWeight'");
    view = (View) finder.findRequiredView(source, R.id.carrier_goods_volume, "field 'carrierGoodsVolume'");
    target.carrierGoodsVolume = (TextView) finder.castView(view, R.id.carrier_goods_volume, "field 'carrierGoodsVolume'");
    view = (View) finder.findRequiredView(source, R.id.carrier_goods_number, "field 'carrierGoodsNumber'");
    target.carrierGoodsNumber = (TextView) finder.castView(view, R.id.carrier_goods_number, "field 'carrierGoodsNumber'");
    view = (View) finder.findRequiredView(source, R.id.receive_waybill_info_goodsNum, "field 'receiveWaybillInfoGoodsNum'");
    target.receiveWaybillInfoGoodsNum = (RelativeLayout) finder.castView(view, R.id.receive_waybill_info_goodsNum, "field 'receiveWaybillInfoGoodsNum'");
    view = (View) finder.findRequiredView(source, R.id.carrier_1, "field 'carrier1'");
    target.carrier1 = (LinearLayout) finder.castView(view, R.id.carrier_1, "field 'carrier1'");
    // This description names both the field and onViewClicked because this id also gets a click
    // listener, so a missing view is reported against both uses.
    view = (View) finder.findRequiredView(source, R.id.carrier_reject_order, "field 'carrierRejectOrder' and method 'onViewClicked'");
    target.carrierRejectOrder = (TextView) finder.castView(view, R.id.carrier_reject_order, "field 'carrierRejectOrder'");
    // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
    // thread, so a quick double tap reaches onViewClicked once and opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // The clicked view is passed on so onViewClicked can tell reject from commit by its id.
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as the reject button: commit also routes to onViewClicked, which chooses the
    // commit URL from this view's id.
    view = (View) finder.findRequiredView(source, R.id.carrier_commit_order, "field 'carrierCommitOrder' and method 'onViewClicked'");
    target.carrierCommitOrder = (TextView) finder.castView(view, R.id.carrier_commit_order, "field 'carrierCommitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.carrier_order_commit, "field 'carrierOrderCommit'");
    target.carrierOrderCommit = (LinearLayout) finder.castView(view, R.id.carrier_order_commit, "field 'carrierOrderCommit'");
    view = (View) finder.findRequiredView(source, R.id.carrier_listview, "field 'carrierListview'");
    target.carrierListview = (ListView) finder.castView(view, R.id.carrier_listview, "field 'carrierListview'");
    view = (View) finder.findRequiredView(source, R.id.carrier_name, "field 'carrierName'");
    target.carrierName = (TextView) finder.castView(view, R.id.carrier_name, "field 'carrierName'");
    view = (View) finder.findRequiredView(source, R.id.carrier_settlement, "field 'carrierSettlement'");
    target.carrierSettlement = (TextView) finder.castView(view, R.id.carrier_settlement, "field 'carrierSettlement'");
  }

  /**
   * Clears every field that bind set, so the activity holds no view references afterwards; the
   * click listeners remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.carrierTitle = null;
    target.carrierType = null;
    target.carrierOrderNum = null;
    target.carrierAllCost = null;
    target.carrierStartDate = null;
    target.carrierMileage = null;
    target.carrierEstimatedTime = null;
    target.carrierGoodsWeight = null;
    target.carrierGoodsVolume = null;
    target.carrierGoodsNumber = null;
    target.receiveWaybillInfoGoodsNum = null;
    target.carrier1 = null;
    target.carrierRejectOrder = null;
    target.carrierCommitOrder = null;
    target.carrierOrderCommit = null;
    target.carrierListview = null;
    target.carrierName = null;
    target.carrierSettlement = null;
  }
}

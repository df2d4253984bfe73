/*
 * Binds the views of CarrierOrderActivity's layout into its fields and wires five of them to its
 * onViewClicked method. bind must run after the layout is set, since every lookup is required.
 * unbind later clears the same eight fields.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class CarrierOrderActivity$$ViewBinder<T extends com.ralritor.dd.ralritor.activity.CarrierOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and this text names the field and method in
    // that error; view is kept so the listener below can be set on it.
    view = finder.findRequiredView(source, R.id.carrier_order_title_left, "field 'carrierOrderTitleLeft' and method 'onViewClicked'");
    target.carrierOrderTitleLeft = finder.castView(view, R.id.carrier_order_title_left, "field 'carrierOrderTitleLeft'");
    // DebouncingOnClickListener passes the click on through doClick, so every wired view reaches
    // the same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title gets no click listener, so it is cast straight from the lookup without the shared
    // view variable.
    target.carrierOrderTitle = finder.castView(finder.findRequiredView(source, R.id.carrier_order_title, "field 'carrierOrderTitle'"), R.id.carrier_order_title, "field 'carrierOrderTitle'");
    view = finder.findRequiredView(source, R.id.carrier_order_btn_screen, "field 'carrierOrderBtnScreen' and method 'onViewClicked'");
    target.carrierOrderBtnScreen = finder.castView(view, R.id.carrier_order_btn_screen, "field 'carrierOrderBtnScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.carrier_order_btn_search, "field 'carrierOrderBtnSearch' and method 'onViewClicked'");
    target.carrierOrderBtnSearch = finder.castView(view, R.id.carrier_order_btn_search, "field 'carrierOrderBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleLayout is the anchor that the filter popup drops down from.
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    target.waybillList = finder.castView(finder.findRequiredView(source, R.id.waybill_list, "field 'waybillList'"), R.id.waybill_list, "field 'waybillList'");
    view = finder.findRequiredView(source, R.id.sort_time, "field 'sortTime' and method 'onViewClicked'");
    target.sortTime = finder.castView(view, R.id.sort_time, "field 'sortTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_price, "field 'sortPrice' and method 'onViewClicked'");
    target.sortPrice = finder.castView(view, R.id.sort_price, "field 'sortPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views and still
    // hold target through their captured reference.
    target.carrierOrderTitleLeft = null;
    target.carrierOrderTitle = null;
    target.carrierOrderBtnScreen = null;
    target.carrierOrderBtnSearch = null;
    target.titleLayout = null;
    target.waybillList = null;
    target.sortTime = null;
    target.sortPrice = null;
  }
}

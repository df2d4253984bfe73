/*
 * Connects OrdersActivity's @Bind fields and @OnClick handler to its layout. bind finds each view
 * by id in source and casts it into the matching target field. For the back and search buttons it
 * also attaches a listener that forwards clicks to onViewClicked. unbind nulls the same six
 * fields, so the activity no longer holds the views.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class OrdersActivity$$ViewBinder<T extends OrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error containing the description string if the id is absent,
    // so every listed view must exist in activity_orders.
    view = finder.findRequiredView(source, R.id.carrier_order_title_left, "field 'carrierOrderTitleLeft' and method 'onViewClicked'");
    target.carrierOrderTitleLeft = finder.castView(view, R.id.carrier_order_title_left, "field 'carrierOrderTitleLeft'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_title, "field 'orderTitle'");
    target.orderTitle = finder.castView(view, R.id.order_title, "field 'orderTitle'");
    view = finder.findRequiredView(source, R.id.order_btn_search, "field 'orderBtnSearch' and method 'onViewClicked'");
    target.orderBtnSearch = finder.castView(view, R.id.order_btn_search, "field 'orderBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.order_tab, "field 'orderTab'");
    target.orderTab = finder.castView(view, R.id.order_tab, "field 'orderTab'");
    view = finder.findRequiredView(source, R.id.order_pager, "field 'orderPager'");
    target.orderPager = finder.castView(view, R.id.order_pager, "field 'orderPager'");
  }

  @Override
  public void unbind(T target) {
    target.carrierOrderTitleLeft = null;
    target.orderTitle = null;
    target.orderBtnSearch = null;
    target.titleLayout = null;
    target.orderTab = null;
    target.orderPager = null;
  }
}

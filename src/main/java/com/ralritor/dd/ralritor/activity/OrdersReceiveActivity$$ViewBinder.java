/*
 * Wires OrdersReceiveActivity to its layout. The two sort headers are looked up, stored in
 * sortTime and sortPrice, and given listeners that forward clicks to onViewClicked. The back
 * button only gets the listener, because the activity has no field for it, so unbind clears just
 * the two fields.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class OrdersReceiveActivity$$ViewBinder<T extends OrdersReceiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sort_time, "field 'sortTime' and method 'onViewClicked'");
    target.sortTime = finder.castView(view, R.id.sort_time, "field 'sortTime'");
    // Repeat taps that come before the main thread resets the listener are dropped, so one tap
    // triggers one sort request.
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
    view = finder.findRequiredView(source, R.id.carrier_order_title_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.sortTime = null;
    target.sortPrice = null;
  }
}

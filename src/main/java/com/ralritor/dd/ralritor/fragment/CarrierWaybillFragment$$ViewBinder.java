/*
 * Wires CarrierWaybillFragment's waybillList and orderImage fields to views found by id in a given
 * root, and unbind sets both back to null. The string passed with each lookup names the field in
 * the error the finder reports if a required view is missing.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CarrierWaybillFragment$$ViewBinder<T extends com.ralritor.dd.ralritor.fragment.CarrierWaybillFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.waybill_list, "field 'waybillList'");
    target.waybillList = (PullToRefreshListView) finder.castView(view, R.id.waybill_list, "field 'waybillList'");
    view = (View) finder.findRequiredView(source, R.id.order_fragment_image, "field 'orderImage'");
    target.orderImage = (ImageView) finder.castView(view, R.id.order_fragment_image, "field 'orderImage'");
  }

  @Override public void unbind(T target) {
    target.waybillList = null;
    target.orderImage = null;
  }
}

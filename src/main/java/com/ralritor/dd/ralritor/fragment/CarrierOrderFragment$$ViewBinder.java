/*
 * Wires CarrierOrderFragment's carrierList and orderImage fields to views found by id in a given
 * root, and clears them again. bind looks up the list and the empty-state image; unbind sets both
 * to null, which the fragment's callbacks check to tell whether its view still exists.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CarrierOrderFragment$$ViewBinder<T extends com.ralritor.dd.ralritor.fragment.CarrierOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.carrier_list, "field 'carrierList'");
    target.carrierList = (PullToRefreshListView) finder.castView(view, R.id.carrier_list, "field 'carrierList'");
    view = (View) finder.findRequiredView(source, R.id.order_fragment_image, "field 'orderImage'");
    target.orderImage = (ImageView) finder.castView(view, R.id.order_fragment_image, "field 'orderImage'");
  }

  @Override public void unbind(T target) {
    target.carrierList = null;
    target.orderImage = null;
  }
}

/*
 * During ButterKnife.bind, fills OtherCostsDetailsActivity.costList with the cost_list view, and
 * sets it back to null on unbind. A missing cost_list view makes bind fail.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class OtherCostsDetailsActivity$$ViewBinder<T extends OtherCostsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cost_list, "field 'costList'");
    target.costList = finder.castView(view, R.id.cost_list, "field 'costList'");
  }

  @Override
  public void unbind(T target) {
    target.costList = null;
  }
}

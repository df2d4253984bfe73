/*
 * Connects WaitLoanFragment's list and empty-view fields to views in its inflated layout, and
 * clears them again. bind must run before the fragment uses either field.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WaitLoanFragment$$ViewBinder<T extends WaitLoanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id in source and cast to its field's type. The quoted field name
    // is only the text used when a required view is missing.
    view = finder.findRequiredView(source, R.id.waitloan_list, "field 'waitloanList'");
    target.waitloanList = (PullToRefreshListView) finder.castView(view, R.id.waitloan_list, "field 'waitloanList'");
    view = finder.findRequiredView(source, R.id.null_layout, "field 'nullLayout'");
    target.nullLayout = (LinearLayout) finder.castView(view, R.id.null_layout, "field 'nullLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields is what lets onResponse and setWebException detect that the view is
    // gone.
    target.waitloanList = null;
    target.nullLayout = null;
  }
}

/*
 * Binds OverFragment's pull-to-refresh list and its empty-state layout from the source view into
 * the fragment's fields. unbind clears both fields.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OverFragment$$ViewBinder<T extends OverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing. castView checks the
    // view against the field's type.
    view = finder.findRequiredView(source, R.id.over_list, "field 'overList'");
    target.overList = finder.castView(view, R.id.over_list, "field 'overList'");
    view = finder.findRequiredView(source, R.id.null_layout, "field 'nullLayout'");
    target.nullLayout = finder.castView(view, R.id.null_layout, "field 'nullLayout'");
  }

  @Override public void unbind(T target) {
    target.overList = null;
    target.nullLayout = null;
  }
}

/*
 * Binds the settings screen's views to SetActivity fields. bind looks up each required view by id
 * and casts it into the matching target field. It also gives the update view a click listener.
 * unbind clears the same three fields, so the activity keeps no view references after unbinding.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_version, "field 'setVersion'");
    target.setVersion = finder.castView(view, R.id.set_version, "field 'setVersion'");
    view = finder.findRequiredView(source, R.id.set_name, "field 'setName'");
    target.setName = finder.castView(view, R.id.set_name, "field 'setName'");
    view = finder.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = finder.castView(view, R.id.update, "field 'update'");
    // The debouncing listener ignores rapid repeat taps, so one tap starts one version check
    // through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.setVersion = null;
    target.setName = null;
    target.update = null;
  }
}

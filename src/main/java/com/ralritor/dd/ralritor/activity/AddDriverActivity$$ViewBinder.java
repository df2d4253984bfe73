/*
 * Connects AddDriverActivity's annotated fields to its layout views and sends clicks back to it.
 * bind looks up each required view by id, casts it and stores it on the target. It also gives the
 * company, convoy, nature and commit views debouncing listeners. unbind nulls the five view
 * fields. bind has to run after the activity's layout is set.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class AddDriverActivity$$ViewBinder<T extends AddDriverActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.driver_company, "field 'driverCompany' and method 'onViewClicked'");
    target.driverCompany = finder.castView(view, R.id.driver_company, "field 'driverCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.driver_name, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.driver_name, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    // The description names two methods because convoy is bound by both onViewClicked(View) and
    // the no-argument onViewClicked.
    view = finder.findRequiredView(source, R.id.convoy, "field 'convoy', method 'onViewClicked', and method 'onViewClicked'");
    target.convoy = finder.castView(view, R.id.convoy, "field 'convoy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each convoy click runs onViewClicked(View) first, which starts the fleet search, and
        // then the no-argument onViewClicked.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.driver_nature, "field 'driverNature' and method 'onViewClicked'");
    target.driverNature = finder.castView(view, R.id.driver_nature, "field 'driverNature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // commit gets a listener but no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.driverCompany = null;
    target.driverName = null;
    target.phoneNumber = null;
    target.convoy = null;
    target.driverNature = null;
  }
}

/*
 * Copies five views from a row layout into the matching fields of an
 * OtherCostsDetailsAdapter.ViewHolder, and clears them again. bind looks up each id under source
 * through finder, then casts the found view to the field's type. unbind nulls the same five fields
 * so the holder stops holding references to the row's views.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class OtherCostsDetailsAdapter$ViewHolder$$ViewBinder<T extends OtherCostsDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps: findRequiredView fails if the id is absent from source,
   * and castView converts the view to the field's type. The quoted description names the field in
   * either failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.plate, "field 'plate'");
    target.plate = finder.castView(view, R.id.plate, "field 'plate'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.code = null;
    target.pay = null;
    target.date = null;
    target.plate = null;
  }
}

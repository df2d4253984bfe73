/*
 * Wires AddCarActivity's views to its fields and clicks. bind looks up each view by id in the
 * given source, casts it to the field's type and stores it, and for clickable views attaches a
 * listener that forwards the click to onViewClicked. unbind clears the same ten fields so the
 * activity keeps no view references after teardown. The click routing here mirrors the ids in the
 * activity's @OnClick annotation, and the ButterKnife.bind call in its onCreate runs this binding.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class AddCarActivity$$ViewBinder<T extends AddCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.car_plate, "field 'carPlate'");
    target.carPlate = finder.castView(view, R.id.car_plate, "field 'carPlate'");
    view = finder.findRequiredView(source, R.id.car_model, "field 'carModel' and method 'onViewClicked'");
    target.carModel = finder.castView(view, R.id.car_model, "field 'carModel'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not, for example, open two pickers; doClick passes the view to onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Load and length, like the plate field above, get no click listener because they are plain
    // text inputs.
    view = finder.findRequiredView(source, R.id.car_load, "field 'carLoad'");
    target.carLoad = finder.castView(view, R.id.car_load, "field 'carLoad'");
    view = finder.findRequiredView(source, R.id.car_length, "field 'carLength'");
    target.carLength = finder.castView(view, R.id.car_length, "field 'carLength'");
    view = finder.findRequiredView(source, R.id.car_plate_type, "field 'carPlateType' and method 'onViewClicked'");
    target.carPlateType = finder.castView(view, R.id.car_plate_type, "field 'carPlateType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_operator, "field 'carOperator' and method 'onViewClicked'");
    target.carOperator = finder.castView(view, R.id.car_operator, "field 'carOperator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_operator, "field 'addOperator' and method 'onViewClicked'");
    target.addOperator = finder.castView(view, R.id.add_operator, "field 'addOperator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_driver, "field 'masterDriver' and method 'onViewClicked'");
    target.masterDriver = finder.castView(view, R.id.master_driver, "field 'masterDriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_driver, "field 'addDriver' and method 'onViewClicked'");
    target.addDriver = finder.castView(view, R.id.add_driver, "field 'addDriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_organization, "field 'searchOrganization' and method 'onViewClicked'");
    target.searchOrganization = finder.castView(view, R.id.search_organization, "field 'searchOrganization'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button is only routed to onViewClicked and gets no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the ten fields that bind assigns; the listeners set in bind stay on the views.
    target.carPlate = null;
    target.carModel = null;
    target.carLoad = null;
    target.carLength = null;
    target.carPlateType = null;
    target.carOperator = null;
    target.addOperator = null;
    target.masterDriver = null;
    target.addDriver = null;
    target.searchOrganization = null;
  }
}

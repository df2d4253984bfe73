/*
 * Connects CreateTripActivity's annotated fields to the views of its inflated layout and routes
 * taps back to it. bind looks up each view by id in source, casts it to the field's declared type
 * and stores it on target. For the seven views that are also clickable, bind attaches a listener
 * that forwards to target.onViewClicked. unbind later clears every stored reference, so bind must
 * run after the layout is set and before the activity reads any field.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.ralritor.dd.ralritor.R;

public class CreateTripActivity$$ViewBinder<T extends CreateTripActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Handles each field in a fixed sequence: find, cast, assign, and for clickable views attach a
   * listener. The third argument of each find and cast call is only a description that names the
   * field or method in the error raised when the id is absent or the view has another type.
   * Because the steps are sequential, a failure partway through leaves the earlier fields already
   * assigned on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onViewClicked because this one view serves as both;
    // the same view object is then reused to attach the listener.
    view = finder.findRequiredView(source, R.id.estimated_departure_date, "field 'estimatedDepartureDate' and method 'onViewClicked'");
    target.estimatedDepartureDate = finder.castView(view, R.id.estimated_departure_date, "field 'estimatedDepartureDate'");
    // The debouncing listener drops clicks on any debounced view until a re-enable step posted on
    // the main thread runs, so a quick double tap opens one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound from here to the goods and cost rows get no listener, so tapping them does
    // nothing through this binder.
    view = finder.findRequiredView(source, R.id.prescription, "field 'prescription'");
    target.prescription = finder.castView(view, R.id.prescription, "field 'prescription'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.estimated_departure_time, "field 'estimatedDepartureTime' and method 'onViewClicked'");
    target.estimatedDepartureTime = finder.castView(view, R.id.estimated_departure_time, "field 'estimatedDepartureTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.freight_cost, "field 'freightCost' and method 'onViewClicked'");
    target.freightCost = finder.castView(view, R.id.freight_cost, "field 'freightCost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_method, "field 'paymentMethod' and method 'onViewClicked'");
    target.paymentMethod = finder.castView(view, R.id.payment_method, "field 'paymentMethod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settlement_basis, "field 'settlementBasis' and method 'onViewClicked'");
    target.settlementBasis = finder.castView(view, R.id.settlement_basis, "field 'settlementBasis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.shift_type, "field 'shiftType'");
    target.shiftType = finder.castView(view, R.id.shift_type, "field 'shiftType'");
    view = finder.findRequiredView(source, R.id.business_type, "field 'businessType'");
    target.businessType = finder.castView(view, R.id.business_type, "field 'businessType'");
    view = finder.findRequiredView(source, R.id.station_count, "field 'stationCount'");
    target.stationCount = finder.castView(view, R.id.station_count, "field 'stationCount'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.shift, "field 'shift'");
    target.shift = finder.castView(view, R.id.shift, "field 'shift'");
    view = finder.findRequiredView(source, R.id.total_kilometers, "field 'totalKilometers'");
    target.totalKilometers = finder.castView(view, R.id.total_kilometers, "field 'totalKilometers'");
    view = finder.findRequiredView(source, R.id.car_information, "field 'carInformation'");
    target.carInformation = finder.castView(view, R.id.car_information, "field 'carInformation'");
    view = finder.findRequiredView(source, R.id.prescription_time, "field 'prescriptionTime'");
    target.prescriptionTime = finder.castView(view, R.id.prescription_time, "field 'prescriptionTime'");
    view = finder.findRequiredView(source, R.id.dedicated_text, "field 'dedicatedText'");
    target.dedicatedText = finder.castView(view, R.id.dedicated_text, "field 'dedicatedText'");
    view = finder.findRequiredView(source, R.id.dedicated_line, "field 'dedicatedLine'");
    target.dedicatedLine = finder.castView(view, R.id.dedicated_line, "field 'dedicatedLine'");
    view = finder.findRequiredView(source, R.id.remarks, "field 'remarks'");
    target.remarks = finder.castView(view, R.id.remarks, "field 'remarks'");
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = finder.castView(view, R.id.note, "field 'note'");
    view = finder.findRequiredView(source, R.id.goods_weight, "field 'goodsWeight'");
    target.goodsWeight = finder.castView(view, R.id.goods_weight, "field 'goodsWeight'");
    view = finder.findRequiredView(source, R.id.goods_volume, "field 'goodsVolume'");
    target.goodsVolume = finder.castView(view, R.id.goods_volume, "field 'goodsVolume'");
    view = finder.findRequiredView(source, R.id.goods_count, "field 'goodsCount'");
    target.goodsCount = finder.castView(view, R.id.goods_count, "field 'goodsCount'");
    view = finder.findRequiredView(source, R.id.goods_type, "field 'goodsType'");
    target.goodsType = finder.castView(view, R.id.goods_type, "field 'goodsType'");
    view = finder.findRequiredView(source, R.id.total_cost, "field 'totalCost'");
    target.totalCost = finder.castView(view, R.id.total_cost, "field 'totalCost'");
    // cance and confirm share the onViewClicked entry point with the picker fields; the activity
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.cance, "field 'cance' and method 'onViewClicked'");
    target.cance = finder.castView(view, R.id.cance, "field 'cance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing matters most here, since each accepted tap on confirm runs validation and, when
    // it passes, a network post.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every bound field back to null so the activity keeps no view references after unbinding.
   * The click listeners stay attached to the views themselves, and target must not dereference
   * these fields afterwards.
   */
  @Override public void unbind(T target) {
    target.estimatedDepartureDate = null;
    target.prescription = null;
    target.price = null;
    target.estimatedDepartureTime = null;
    target.freightCost = null;
    target.paymentMethod = null;
    target.settlementBasis = null;
    target.code = null;
    target.shiftType = null;
    target.businessType = null;
    target.stationCount = null;
    target.line = null;
    target.shift = null;
    target.totalKilometers = null;
    target.carInformation = null;
    target.prescriptionTime = null;
    target.dedicatedText = null;
    target.dedicatedLine = null;
    target.remarks = null;
    target.note = null;
    target.goodsWeight = null;
    target.goodsVolume = null;
    target.goodsCount = null;
    target.goodsType = null;
    target.totalCost = null;
    target.cance = null;
    target.confirm = null;
  }
}

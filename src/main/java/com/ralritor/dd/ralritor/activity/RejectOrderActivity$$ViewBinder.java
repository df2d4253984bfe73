/*
 * Connects the views of the reject-order screen to a RejectOrderActivity. bind looks up each view
 * by resource id in source and casts it into the matching field of target. For eight of those
 * views it also installs a click listener that forwards to target.onClick, which tells the clicks
 * apart by view id, so all of them share one handler. unbind reverses the step by setting the same
 * ten fields back to null, and the activity can read none of them before bind has run.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class RejectOrderActivity$$ViewBinder<T extends RejectOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides whether source is an activity or a view. findRequiredView fails with the quoted
   * description when an id is missing, so a layout lacking any of these ids stops binding at that
   * view rather than leaving a null field behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reject_order_checkbox1, "field 'type1' and method 'onClick'");
    target.type1 = finder.castView(view, R.id.reject_order_checkbox1, "field 'type1'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid repeat
    // taps on a reason checkbox do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reject_order_checkbox2, "field 'type2' and method 'onClick'");
    target.type2 = finder.castView(view, R.id.reject_order_checkbox2, "field 'type2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reject_order_checkbox3, "field 'type3' and method 'onClick'");
    target.type3 = finder.castView(view, R.id.reject_order_checkbox3, "field 'type3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reject_order_checkbox4, "field 'type4' and method 'onClick'");
    target.type4 = finder.castView(view, R.id.reject_order_checkbox4, "field 'type4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The note field, like addr below, gets no listener; the activity only reads its text or
    // writes into it.
    view = finder.findRequiredView(source, R.id.reject_order_note, "field 'note'");
    target.note = finder.castView(view, R.id.reject_order_note, "field 'note'");
    view = finder.findRequiredView(source, R.id.reject_order_camera, "field 'camera' and method 'onClick'");
    target.camera = finder.castView(view, R.id.reject_order_camera, "field 'camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reject_order_photos, "field 'photos' and method 'onClick'");
    target.photos = finder.castView(view, R.id.reject_order_photos, "field 'photos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reject_order_change_addr, "field 'changeAddr' and method 'onClick'");
    target.changeAddr = finder.castView(view, R.id.reject_order_change_addr, "field 'changeAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reject_order_addr, "field 'addr'");
    target.addr = finder.castView(view, R.id.reject_order_addr, "field 'addr'");
    // The submit button forwards to the same onClick, which routes this id to the form check and
    // upload.
    view = finder.findRequiredView(source, R.id.reject_order_submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.reject_order_submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the ten field references set in bind; the click listeners installed on the views are
   * left in place.
   */
  @Override
  public void unbind(T target) {
    target.type1 = null;
    target.type2 = null;
    target.type3 = null;
    target.type4 = null;
    target.note = null;
    target.camera = null;
    target.photos = null;
    target.changeAddr = null;
    target.addr = null;
    target.submit = null;
  }
}

/*
 * Connects the report screen's layout to its activity. bind looks up each id in the source, casts
 * the view to the field's type and stores it on the target. For the ids the activity handles, it
 * also attaches a click listener that forwards to the target's onViewClicked. unbind sets every
 * bound field back to null. bind must run after the layout is set, because every lookup is
 * required.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found, then cast. The description string given to both calls is used in
   * ButterKnife's error message, so a missing id or a view of the wrong class fails here, naming
   * the field, instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain fields like this one only receive the view; ids that are also in the activity's click
    // list get a listener as well.
    view = finder.findRequiredView(source, R.id.report_type_name, "field 'type_name'");
    target.type_name = finder.castView(view, R.id.report_type_name, "field 'type_name'");
    view = finder.findRequiredView(source, R.id.report_type_text, "field 'type_text'");
    target.type_text = finder.castView(view, R.id.report_type_text, "field 'type_text'");
    // The view is looked up once and reused: it is cast into the field, and then the same view
    // gets the listener, which is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.report_type, "field 'type' and method 'onViewClicked'");
    target.type = finder.castView(view, R.id.report_type, "field 'type'");
    // The debouncing listener drops repeated clicks that arrive before the previous one is
    // handled, so a quick double tap does not call onViewClicked twice. Every listener passes on
    // the clicked view, and onViewClicked tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_cost, "field 'cost_num_line'");
    target.cost_num_line = finder.castView(view, R.id.report_cost, "field 'cost_num_line'");
    view = finder.findRequiredView(source, R.id.report_change_addr, "field 'changeAddr' and method 'onViewClicked'");
    target.changeAddr = finder.castView(view, R.id.report_change_addr, "field 'changeAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_addr, "field 'address'");
    target.address = finder.castView(view, R.id.report_addr, "field 'address'");
    view = finder.findRequiredView(source, R.id.report_submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.report_submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount and note inputs are bound without listeners; the activity reads their text only
    // when submitting.
    view = finder.findRequiredView(source, R.id.report_cost_edit, "field 'costEdit'");
    target.costEdit = finder.castView(view, R.id.report_cost_edit, "field 'costEdit'");
    view = finder.findRequiredView(source, R.id.report_note, "field 'note'");
    target.note = finder.castView(view, R.id.report_note, "field 'note'");
    view = finder.findRequiredView(source, R.id.report_photo_count, "field 'reportPhotoCount'");
    target.reportPhotoCount = finder.castView(view, R.id.report_photo_count, "field 'reportPhotoCount'");
    // The three delete buttons and three photo slots share the same forwarding listener; the
    // activity maps delete 1 to 3 onto list indexes 0 to 2.
    view = finder.findRequiredView(source, R.id.report_del_1, "field 'reportDel1' and method 'onViewClicked'");
    target.reportDel1 = finder.castView(view, R.id.report_del_1, "field 'reportDel1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_photo_1, "field 'reportPhoto1' and method 'onViewClicked'");
    target.reportPhoto1 = finder.castView(view, R.id.report_photo_1, "field 'reportPhoto1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_layout_1, "field 'reportLayout1'");
    target.reportLayout1 = finder.castView(view, R.id.report_layout_1, "field 'reportLayout1'");
    view = finder.findRequiredView(source, R.id.report_del_2, "field 'reportDel2' and method 'onViewClicked'");
    target.reportDel2 = finder.castView(view, R.id.report_del_2, "field 'reportDel2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_photo_2, "field 'reportPhoto2' and method 'onViewClicked'");
    target.reportPhoto2 = finder.castView(view, R.id.report_photo_2, "field 'reportPhoto2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_layout_2, "field 'reportLayout2'");
    target.reportLayout2 = finder.castView(view, R.id.report_layout_2, "field 'reportLayout2'");
    view = finder.findRequiredView(source, R.id.report_del_3, "field 'reportDel3' and method 'onViewClicked'");
    target.reportDel3 = finder.castView(view, R.id.report_del_3, "field 'reportDel3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_photo_3, "field 'reportPhoto3' and method 'onViewClicked'");
    target.reportPhoto3 = finder.castView(view, R.id.report_photo_3, "field 'reportPhoto3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_layout_3, "field 'reportLayout3'");
    target.reportLayout3 = finder.castView(view, R.id.report_layout_3, "field 'reportLayout3'");
    // Photo slot 4 is the one whose click starts the camera rather than a preview.
    view = finder.findRequiredView(source, R.id.report_photo_4, "field 'reportPhoto4' and method 'onViewClicked'");
    target.reportPhoto4 = finder.castView(view, R.id.report_photo_4, "field 'reportPhoto4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_layout_4, "field 'reportLayout4'");
    target.reportLayout4 = finder.castView(view, R.id.report_layout_4, "field 'reportLayout4'");
    // Layout 5 gets no listener; the activity only changes its visibility.
    view = finder.findRequiredView(source, R.id.report_layout_5, "field 'reportLayout5'");
    target.reportLayout5 = finder.castView(view, R.id.report_layout_5, "field 'reportLayout5'");
  }

  /**
   * Clears exactly the fields bind filled, so the activity holds no view references after
   * unbinding; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.type_name = null;
    target.type_text = null;
    target.type = null;
    target.cost_num_line = null;
    target.changeAddr = null;
    target.address = null;
    target.submit = null;
    target.costEdit = null;
    target.note = null;
    target.reportPhotoCount = null;
    target.reportDel1 = null;
    target.reportPhoto1 = null;
    target.reportLayout1 = null;
    target.reportDel2 = null;
    target.reportPhoto2 = null;
    target.reportLayout2 = null;
    target.reportDel3 = null;
    target.reportPhoto3 = null;
    target.reportLayout3 = null;
    target.reportPhoto4 = null;
    target.reportLayout4 = null;
    target.reportLayout5 = null;
  }
}

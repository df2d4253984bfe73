/*
 * Wires TaskActivity's views at bind time. Each of the six widgets is looked up by id in the
 * source, cast to its field's type and stored on the target. The three image buttons also get a
 * click listener that forwards to target.onViewClicked. unbind clears the same six fields so the
 * activity no longer holds the views.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TaskActivity$$ViewBinder<T extends TaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // every view here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.task_title_left, "field 'taskTitleLeft' and method 'onViewClicked'");
    target.taskTitleLeft = finder.castView(view, R.id.task_title_left, "field 'taskTitleLeft'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.taskTitle = finder.castView((View) finder.findRequiredView(source, R.id.task_title, "field 'taskTitle'"), R.id.task_title, "field 'taskTitle'");
    view = finder.findRequiredView(source, R.id.task_btn_screen, "field 'taskBtnScreen' and method 'onViewClicked'");
    target.taskBtnScreen = finder.castView(view, R.id.task_btn_screen, "field 'taskBtnScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.task_btn_search, "field 'taskBtnSearch' and method 'onViewClicked'");
    target.taskBtnSearch = finder.castView(view, R.id.task_btn_search, "field 'taskBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleLayout = finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    target.taskList = finder.castView((View) finder.findRequiredView(source, R.id.task_list, "field 'taskList'"), R.id.task_list, "field 'taskList'");
  }

  /**
   * Mirrors bind: each field set there is nulled here, leaving the target without references to
   * the views.
   */
  @Override public void unbind(T target) {
    target.taskTitleLeft = null;
    target.taskTitle = null;
    target.taskBtnScreen = null;
    target.taskBtnSearch = null;
    target.titleLayout = null;
    target.taskList = null;
  }
}

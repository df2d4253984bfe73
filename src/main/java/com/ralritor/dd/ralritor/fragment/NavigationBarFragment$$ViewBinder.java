/*
 * Binds the title bar's views into a NavigationBarFragment. bind looks up the left button, right
 * button and title in the source view, stores them in the fragment's fields, and routes the two
 * buttons' clicks to the fragment's handlers. unbind clears the same three fields.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class NavigationBarFragment$$ViewBinder<T extends NavigationBarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout must keep btn_left, btn_right and title.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'onButtonLeftClick'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    // ButterKnife's debouncing listener ignores clicks that follow too closely on an accepted one,
    // then forwards the click to onButtonLeftClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onButtonLeftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onButtonRightClick'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onButtonRightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.btn_left = null;
    target.btn_right = null;
    target.tv_title = null;
  }
}

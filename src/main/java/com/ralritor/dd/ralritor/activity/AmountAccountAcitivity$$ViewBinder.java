/*
 * Wires the account screen's views into its activity fields and handles their clicks. bind looks
 * up each id in the given source, casts the view to the field's type and stores it on the target.
 * The back button and the apply button also get a debouncing click listener that forwards to the
 * target's onViewClicked. unbind later clears the same ten fields but leaves the listeners on the
 * views.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class AmountAccountAcitivity$$ViewBinder<T extends com.ralritor.dd.ralritor.activity.AmountAccountAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these views must exist in the source's layout; the description only shapes that error text.
    view = finder.findRequiredView(source, R.id.amount_header, "field 'amountHeader'");
    target.amountHeader = finder.castView(view, R.id.amount_header, "field 'amountHeader'");
    view = finder.findRequiredView(source, R.id.amount_tab, "field 'amountTab'");
    target.amountTab = finder.castView(view, R.id.amount_tab, "field 'amountTab'");
    view = finder.findRequiredView(source, R.id.amount_pager, "field 'amountPager'");
    target.amountPager = finder.castView(view, R.id.amount_pager, "field 'amountPager'");
    view = finder.findRequiredView(source, R.id.scrollable_layout, "field 'scrollableLayout'");
    target.scrollableLayout = finder.castView(view, R.id.scrollable_layout, "field 'scrollableLayout'");
    view = finder.findRequiredView(source, R.id.unavailable_amount, "field 'unavailableAmount'");
    target.unavailableAmount = finder.castView(view, R.id.unavailable_amount, "field 'unavailableAmount'");
    view = finder.findRequiredView(source, R.id.amount_total, "field 'amountTotal'");
    target.amountTotal = finder.castView(view, R.id.amount_total, "field 'amountTotal'");
    view = finder.findRequiredView(source, R.id.credited_total, "field 'creditedTotal'");
    target.creditedTotal = finder.castView(view, R.id.credited_total, "field 'creditedTotal'");
    // The back view is both stored and clickable, so its description names the field and the
    // method together.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched, so a double tap runs onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.amount_account_title, "field 'amountAccountTitle'");
    target.amountAccountTitle = finder.castView(view, R.id.amount_account_title, "field 'amountAccountTitle'");
    view = finder.findRequiredView(source, R.id.credited_total_text, "field 'creditedTotalText'");
    target.creditedTotalText = finder.castView(view, R.id.credited_total_text, "field 'creditedTotalText'");
    // The apply view is needed only for its click, so it is found but never stored on the target.
    view = finder.findRequiredView(source, R.id.apply_retainage, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views.
    target.amountHeader = null;
    target.amountTab = null;
    target.amountPager = null;
    target.scrollableLayout = null;
    target.unavailableAmount = null;
    target.amountTotal = null;
    target.creditedTotal = null;
    target.back = null;
    target.amountAccountTitle = null;
    target.creditedTotalText = null;
  }
}

/*
 * Binds the title container and the card list of CardRecordActivity to their fields by resource
 * id, failing at bind time if either is missing; unbind sets both back to null.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class CardRecordActivity$$ViewBinder<T extends com.ralritor.dd.ralritor.activity.CardRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.infomation_title, "field 'infomationTitle'");
    target.infomationTitle = finder.castView(view, R.id.infomation_title, "field 'infomationTitle'");
    view = finder.findRequiredView(source, R.id.card_list, "field 'cardList'");
    target.cardList = finder.castView(view, R.id.card_list, "field 'cardList'");
  }

  /**
   * Dropping both references lets the views be released once the activity is done with them.
   */
  @Override public void unbind(T target) {
    target.infomationTitle = null;
    target.cardList = null;
  }
}

/*
 * Fills the ten TextViews of CardListAdatper.ViewHolder from a trip card row, and clears them on
 * unbind. bind looks up each id in the row and casts the view to the field's type. It throws with
 * the field's name when an id is missing, so card_list_item must contain all ten ids. unbind sets
 * the same ten fields to null, so the holder drops its references to the row.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class CardListAdatper$ViewHolder$$ViewBinder<T extends CardListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addr, "field 'addr'");
    target.addr = finder.castView(view, R.id.addr, "field 'addr'");
    view = finder.findRequiredView(source, R.id.plan_card_from, "field 'planCardFrom'");
    target.planCardFrom = finder.castView(view, R.id.plan_card_from, "field 'planCardFrom'");
    view = finder.findRequiredView(source, R.id.plan_remain, "field 'planRemain'");
    target.planRemain = finder.castView(view, R.id.plan_remain, "field 'planRemain'");
    view = finder.findRequiredView(source, R.id.plan_card_to, "field 'planCardTo'");
    target.planCardTo = finder.castView(view, R.id.plan_card_to, "field 'planCardTo'");
    view = finder.findRequiredView(source, R.id.card_from, "field 'cardFrom'");
    target.cardFrom = finder.castView(view, R.id.card_from, "field 'cardFrom'");
    view = finder.findRequiredView(source, R.id.remain, "field 'remain'");
    target.remain = finder.castView(view, R.id.remain, "field 'remain'");
    view = finder.findRequiredView(source, R.id.card_to, "field 'cardTo'");
    target.cardTo = finder.castView(view, R.id.card_to, "field 'cardTo'");
    view = finder.findRequiredView(source, R.id.off_site, "field 'offSite'");
    target.offSite = finder.castView(view, R.id.off_site, "field 'offSite'");
    view = finder.findRequiredView(source, R.id.draw_in, "field 'drawIn'");
    target.drawIn = finder.castView(view, R.id.draw_in, "field 'drawIn'");
    view = finder.findRequiredView(source, R.id.stay_time, "field 'stayTime'");
    target.stayTime = finder.castView(view, R.id.stay_time, "field 'stayTime'");
  }

  /**
   * Must null every field that bind assigns.
   */
  @Override public void unbind(T target) {
    target.addr = null;
    target.planCardFrom = null;
    target.planRemain = null;
    target.planCardTo = null;
    target.cardFrom = null;
    target.remain = null;
    target.cardTo = null;
    target.offSite = null;
    target.drawIn = null;
    target.stayTime = null;
  }
}

/*
 * Wires the views of ApplyRetainageActivity's layout into the activity's fields. It also connects
 * the commit button and the financial-product field to the activity's onViewClicked handler.
 * bind() looks up each view by resource id through the Finder, casts it to the field's type and
 * stores it on the target. unbind() clears the same ten fields, so the activity keeps no view
 * references afterwards.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class ApplyRetainageActivity$$ViewBinder<T extends com.ralritor.dd.ralritor.activity.ApplyRetainageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is missing from
    // the inflated layout. The quoted text exists only for that message.
    view = finder.findRequiredView(source, R.id.retainage_list, "field 'retainageList'");
    target.retainageList = finder.castView(view, R.id.retainage_list, "field 'retainageList'");
    view = finder.findRequiredView(source, R.id.retainage_commit, "field 'retainageCommit' and method 'onViewClicked'");
    target.retainageCommit = finder.castView(view, R.id.retainage_commit, "field 'retainageCommit'");
    // DebouncingOnClickListener ignores further clicks until the main looper re-enables it after
    // the current one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.retainage_interest_rate, "field 'retainageInterestRate'");
    target.retainageInterestRate = finder.castView(view, R.id.retainage_interest_rate, "field 'retainageInterestRate'");
    view = finder.findRequiredView(source, R.id.agreement_quota, "field 'agreementQuota'");
    target.agreementQuota = finder.castView(view, R.id.agreement_quota, "field 'agreementQuota'");
    // Shares onViewClicked with the commit button; the handler tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.retainage_financeal_product, "field 'retainageFinancealProduct' and method 'onViewClicked'");
    target.retainageFinancealProduct = finder.castView(view, R.id.retainage_financeal_product, "field 'retainageFinancealProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.agreement_amount, "field 'agreementAmount'");
    target.agreementAmount = finder.castView(view, R.id.agreement_amount, "field 'agreementAmount'");
    view = finder.findRequiredView(source, R.id.retainage_subtotal, "field 'retainageSubtotal'");
    target.retainageSubtotal = finder.castView(view, R.id.retainage_subtotal, "field 'retainageSubtotal'");
    view = finder.findRequiredView(source, R.id.select_count_all, "field 'selectCountAll'");
    target.selectCountAll = finder.castView(view, R.id.select_count_all, "field 'selectCountAll'");
    view = finder.findRequiredView(source, R.id.retainage_interest, "field 'retainageInterest'");
    target.retainageInterest = finder.castView(view, R.id.retainage_interest, "field 'retainageInterest'");
    view = finder.findRequiredView(source, R.id.retainage_quota_text, "field 'retainageQuotaText'");
    target.retainageQuotaText = finder.castView(view, R.id.retainage_quota_text, "field 'retainageQuotaText'");
  }

  @Override
  public void unbind(T target) {
    target.retainageList = null;
    target.retainageCommit = null;
    target.retainageInterestRate = null;
    target.agreementQuota = null;
    target.retainageFinancealProduct = null;
    target.agreementAmount = null;
    target.retainageSubtotal = null;
    target.selectCountAll = null;
    target.retainageInterest = null;
    target.retainageQuotaText = null;
  }
}

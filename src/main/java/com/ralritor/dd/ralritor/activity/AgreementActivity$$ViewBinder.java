/*
 * Wires the views of the agreement detail screen to AgreementActivity's fields and to its cancel
 * click handler, and releases them again. bind looks up each id in the source, casts the view to
 * the field's declared type and stores it on the target. The cancel button also gets a click
 * listener that calls target.onViewClicked. unbind nulls the same fifteen fields, so any later use
 * of them sees null.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.ralritor.dd.ralritor.R;

/**
 * Sits in the same package as AgreementActivity because it writes that class's package-private
 * fields directly.
 */
public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // source, instead of leaving the field null. castView likewise fails when the view is not of
    // the field's type, for example a plain TextView where a SuperTextView is declared.
    view = finder.findRequiredView(source, R.id.agreement_loan, "field 'agreementLoan'");
    target.agreementLoan = finder.castView(view, R.id.agreement_loan, "field 'agreementLoan'");
    view = finder.findRequiredView(source, R.id.agreement_create_layout, "field 'agreementCreateLayout'");
    target.agreementCreateLayout = finder.castView(view, R.id.agreement_create_layout, "field 'agreementCreateLayout'");
    view = finder.findRequiredView(source, R.id.agreement_id, "field 'agreementId'");
    target.agreementId = finder.castView(view, R.id.agreement_id, "field 'agreementId'");
    view = finder.findRequiredView(source, R.id.agreement_plate, "field 'agreementPlate'");
    target.agreementPlate = finder.castView(view, R.id.agreement_plate, "field 'agreementPlate'");
    view = finder.findRequiredView(source, R.id.agreement_type, "field 'agreementType'");
    target.agreementType = finder.castView(view, R.id.agreement_type, "field 'agreementType'");
    view = finder.findRequiredView(source, R.id.agreement_interest_rate, "field 'agreementInterestRate'");
    target.agreementInterestRate = finder.castView(view, R.id.agreement_interest_rate, "field 'agreementInterestRate'");
    view = finder.findRequiredView(source, R.id.agreement_quota, "field 'agreementQuota'");
    target.agreementQuota = finder.castView(view, R.id.agreement_quota, "field 'agreementQuota'");
    view = finder.findRequiredView(source, R.id.agreement_application, "field 'agreementApplication'");
    target.agreementApplication = finder.castView(view, R.id.agreement_application, "field 'agreementApplication'");
    view = finder.findRequiredView(source, R.id.agreement_total, "field 'agreementTotal'");
    target.agreementTotal = finder.castView(view, R.id.agreement_total, "field 'agreementTotal'");
    view = finder.findRequiredView(source, R.id.agreement_interest, "field 'agreementInterest'");
    target.agreementInterest = finder.castView(view, R.id.agreement_interest, "field 'agreementInterest'");
    view = finder.findRequiredView(source, R.id.agreement_date, "field 'agreementDate'");
    target.agreementDate = finder.castView(view, R.id.agreement_date, "field 'agreementDate'");
    view = finder.findRequiredView(source, R.id.agreement_finance, "field 'agreementFinance'");
    target.agreementFinance = finder.castView(view, R.id.agreement_finance, "field 'agreementFinance'");
    view = finder.findRequiredView(source, R.id.agreement_commission, "field 'agreementCommission'");
    target.agreementCommission = finder.castView(view, R.id.agreement_commission, "field 'agreementCommission'");
    view = finder.findRequiredView(source, R.id.service_summary, "field 'serviceSummary'");
    target.serviceSummary = finder.castView(view, R.id.service_summary, "field 'serviceSummary'");
    // The description names both the field and the method because this one lookup serves both the
    // field assignment and the listener registration below.
    view = finder.findRequiredView(source, R.id.cance_agreement_commit, "field 'canceAgreementCommit' and method 'onViewClicked'");
    target.canceAgreementCommit = finder.castView(view, R.id.cance_agreement_commit, "field 'canceAgreementCommit'");
    // DebouncingOnClickListener helps keep a rapid double tap from calling onViewClicked twice and
    // sending two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is ignored because the handler takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the view and still
    // refers to target.
    target.agreementLoan = null;
    target.agreementCreateLayout = null;
    target.agreementId = null;
    target.agreementPlate = null;
    target.agreementType = null;
    target.agreementInterestRate = null;
    target.agreementQuota = null;
    target.agreementApplication = null;
    target.agreementTotal = null;
    target.agreementInterest = null;
    target.agreementDate = null;
    target.agreementFinance = null;
    target.agreementCommission = null;
    target.serviceSummary = null;
    target.canceAgreementCommit = null;
  }
}

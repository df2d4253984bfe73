/*
 * Binds the loan amount text view to createAgreementLoan and routes debounced clicks on the commit
 * view to onViewClicked.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class CreatAgreementActivity$$ViewBinder<T extends CreatAgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.create_agreement_loan, "field 'createAgreementLoan'");
        target.createAgreementLoan = finder.<TextView>castView(view, R.id.create_agreement_loan, "field 'createAgreementLoan'");
        view = finder.findRequiredView(source, R.id.create_agreement_commit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared; the click listener set in bind stays attached to the view.
        target.createAgreementLoan = null;
    }
}

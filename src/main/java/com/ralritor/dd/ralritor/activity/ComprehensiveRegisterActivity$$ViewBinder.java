/*
 * Connects the carrier, car and driver views of ComprehensiveRegisterActivity to its onViewClicked
 * when ButterKnife binds the activity. findRequiredView fails when one of these ids is missing
 * from the layout. DebouncingOnClickListener drops a click arriving right after another, so a
 * quick double tap starts only one screen.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class ComprehensiveRegisterActivity$$ViewBinder<T extends ComprehensiveRegisterActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.carrier, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.car, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.driver, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * No fields are bound, so unbind has nothing to clear.
     */
    @Override
    public void unbind(T target) {
    }
}

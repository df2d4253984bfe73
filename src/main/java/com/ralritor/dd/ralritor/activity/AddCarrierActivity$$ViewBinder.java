/*
 * Connects AddCarrierActivity's annotated fields to the views of its inflated layout and sends
 * clicks back to it. bind looks up each view by id through the finder, casts it to the field's
 * type and stores it on the target. The carrier type field and the commit button also get a
 * debouncing click listener that forwards to onViewClicked. unbind clears the field references
 * afterwards. bind has to run after the layout is set, because every lookup is required.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class AddCarrierActivity$$ViewBinder<T extends AddCarrierActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the field and the method wired here; findRequiredView puts it in the failure
    // it raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.carrier_type, "field 'carrierType' and method 'onViewClicked'");
    target.carrierType = finder.castView(view, R.id.carrier_type, "field 'carrierType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_abbreviation, "field 'companyAbbreviation'");
    target.companyAbbreviation = finder.castView(view, R.id.company_abbreviation, "field 'companyAbbreviation'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.company_contact, "field 'companyContact'");
    target.companyContact = finder.castView(view, R.id.company_contact, "field 'companyContact'");
    view = finder.findRequiredView(source, R.id.company_phone, "field 'companyPhone'");
    target.companyPhone = finder.castView(view, R.id.company_phone, "field 'companyPhone'");
    view = finder.findRequiredView(source, R.id.company_email, "field 'companyEmail'");
    target.companyEmail = finder.castView(view, R.id.company_email, "field 'companyEmail'");
    view = finder.findRequiredView(source, R.id.company_address, "field 'companyAddress'");
    target.companyAddress = finder.castView(view, R.id.company_address, "field 'companyAddress'");
    view = finder.findRequiredView(source, R.id.company_telephone, "field 'companyTelephone'");
    target.companyTelephone = finder.castView(view, R.id.company_telephone, "field 'companyTelephone'");
    view = finder.findRequiredView(source, R.id.company_area, "field 'companyArea'");
    target.companyArea = finder.castView(view, R.id.company_area, "field 'companyArea'");
    // The commit button gets only the listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each of the nine view fields set in bind, so the activity stops referencing those views.
   */
  @Override public void unbind(T target) {
    target.carrierType = null;
    target.companyAbbreviation = null;
    target.companyName = null;
    target.companyContact = null;
    target.companyPhone = null;
    target.companyEmail = null;
    target.companyAddress = null;
    target.companyTelephone = null;
    target.companyArea = null;
  }
}

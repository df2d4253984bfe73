/*
 * Looks up each required view of CallCompanyInformationActivity by resource id in the given source
 * and stores it in the matching field of the target, cast to that field's type. The unbind method
 * later sets the same ten fields back to null. bind must run before the activity reads any of
 * these fields, and every ID must exist in the layout in use.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class CallCompanyInformationActivity$$ViewBinder<T extends com.ralritor.dd.ralritor.activity.CallCompanyInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an ID is missing, so a layout
    // change that drops a view shows up here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.add_call_companyinfo_img, "field 'headImg'");
    // castView returns the view as the field's declared type, so headImg must be a
    // RoundedImageView in the layout and each text field a TextView.
    target.headImg = finder.castView(view, R.id.add_call_companyinfo_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.add_call_companyinfo_name, "field 'name'");
    target.name = finder.castView(view, R.id.add_call_companyinfo_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.add_call_companyinfo_ashort, "field 'ashort'");
    target.ashort = finder.castView(view, R.id.add_call_companyinfo_ashort, "field 'ashort'");
    view = finder.findRequiredView(source, R.id.add_call_companyinfo_companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.add_call_companyinfo_companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.add_call_companyinfo_address, "field 'address'");
    target.address = finder.castView(view, R.id.add_call_companyinfo_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.add_call_companyinfo_contacts, "field 'contacts'");
    target.contacts = finder.castView(view, R.id.add_call_companyinfo_contacts, "field 'contacts'");
    view = finder.findRequiredView(source, R.id.add_call_companyinfo_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.add_call_companyinfo_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.add_call_companyinfo_email, "field 'email'");
    target.email = finder.castView(view, R.id.add_call_companyinfo_email, "field 'email'");
    // The button is stored in a field named unbind on the activity, which is unrelated to this
    // binder's unbind method.
    view = finder.findRequiredView(source, R.id.add_call_companyinfo_button, "field 'unbind'");
    target.unbind = finder.castView(view, R.id.add_call_companyinfo_button, "field 'unbind'");
    view = finder.findRequiredView(source, R.id.add_call_companyinfo_toastName, "field 'toast'");
    target.toast = finder.castView(view, R.id.add_call_companyinfo_toastName, "field 'toast'");
  }

  /**
   * Clears every bound field so the target keeps no references to its views; any access to these
   * fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.name = null;
    target.ashort = null;
    target.companyName = null;
    target.address = null;
    target.contacts = null;
    target.phone = null;
    target.email = null;
    target.unbind = null;
    target.toast = null;
  }
}

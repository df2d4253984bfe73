/*
 * Connects CompanyActivity's annotated view fields to the views in its layout, and routes clicks
 * on the back arrow, head image and fleet-company views to the activity's onClick. Each view is
 * looked up by its id, cast to the field's type and assigned. Clickable views also get a
 * debouncing click listener. unbind later nulls every field it set.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class CompanyActivity$$ViewBinder<T extends com.ralritor.dd.ralritor.activity.CompanyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when the id is not in the source, so every
   * bound id must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_goback, "field 'goback' and method 'onClick'");
    target.goback = finder.castView(view, R.id.company_goback, "field 'goback'");
    // DebouncingOnClickListener filters rapid repeat clicks, so each burst of taps reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_head_img, "field 'headImg' and method 'onClick'");
    target.headImg = finder.castView(view, R.id.company_head_img, "field 'headImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for display only; no listener is attached.
    view = finder.findRequiredView(source, R.id.company_name_type, "field 'companyType'");
    target.companyType = finder.castView(view, R.id.company_name_type, "field 'companyType'");
    view = finder.findRequiredView(source, R.id.company_fleetCompany, "field 'fleetCompany' and method 'onClick'");
    target.fleetCompany = finder.castView(view, R.id.company_fleetCompany, "field 'fleetCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_companyPresent_content, "field 'presentContent'");
    target.presentContent = finder.castView(view, R.id.company_companyPresent_content, "field 'presentContent'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.company_address, "field 'companyAddress'");
    target.companyAddress = finder.castView(view, R.id.company_address, "field 'companyAddress'");
    view = finder.findRequiredView(source, R.id.company_contacts, "field 'companyContacts'");
    target.companyContacts = finder.castView(view, R.id.company_contacts, "field 'companyContacts'");
    view = finder.findRequiredView(source, R.id.company_contactsPhone, "field 'contactsPhone'");
    target.contactsPhone = finder.castView(view, R.id.company_contactsPhone, "field 'contactsPhone'");
  }

  /**
   * Nulls all nine bound fields, so the activity must not touch them after unbinding.
   */
  @Override public void unbind(T target) {
    target.goback = null;
    target.headImg = null;
    target.companyType = null;
    target.fleetCompany = null;
    target.presentContent = null;
    target.companyName = null;
    target.companyAddress = null;
    target.companyContacts = null;
    target.contactsPhone = null;
  }
}

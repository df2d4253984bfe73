/*
 * Binds the logo, name and check-mark views of an OrganizationsAdapter.ViewHolder from an
 * organization_item row and releases them again. bind fails through findRequiredView if any of the
 * three ids is missing from the row, and unbind nulls the same three fields.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class OrganizationsAdapter$ViewHolder$$ViewBinder<T extends OrganizationsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        view = finder.findRequiredView(source, R.id.organization_name, "field 'organizationName'");
        target.organizationName = finder.castView(view, R.id.organization_name, "field 'organizationName'");
        view = finder.findRequiredView(source, R.id.organization_check, "field 'organizationCheck'");
        target.organizationCheck = finder.castView(view, R.id.organization_check, "field 'organizationCheck'");
    }

    @Override
    public void unbind(T target) {
        target.logo = null;
        target.organizationName = null;
        target.organizationCheck = null;
    }
}

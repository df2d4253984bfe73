/*
 * Lists the user's organizations in organization_item rows, loading each logo through ImageUtils
 * and showing a check mark only beside the organization whose id equals the current one's. Rows
 * are recycled through a ButterKnife-bound ViewHolder kept in the view tag.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Organization;
import com.ralritor.dd.ralritor.entity.User;
import com.ralritor.dd.ralritor.utils.ImageUtils;

import java.util.ArrayList;

public class OrganizationsAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<User.Organizations> organizations;
    /**
     * Must be non-null with a non-null id, since getView compares that id against every row.
     */
    public final Organization currentOrganization;
    private ViewHolder holder;

    public OrganizationsAdapter(Context context, ArrayList<User.Organizations> organizations, Organization currentOrganization) {
        this.context = context;
        this.organizations = organizations;
        this.currentOrganization = currentOrganization;
    }

    @Override
    public int getCount() {
        return organizations.size();
    }

    @Override
    public Object getItem(int position) {
        return organizations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout_ attributes on the row's root are not
            // turned into layout params here.
            convertView = LayoutInflater.from(context).inflate(R.layout.organization_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        User.Organizations org = organizations.get(position);
        ImageUtils.getImageLoader(org.getLogo(), holder.logo);
        holder.organizationName.setText(org.getName());
        // The check mark's visibility is set on both branches because a recycled row may still
        // show the previous organization's state.
        if (currentOrganization.getId().equals(org.getId())) {
            holder.organizationCheck.setVisibility(View.VISIBLE);
        } else {
            holder.organizationCheck.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Views of one organization row, bound by ButterKnife in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.logo)
        ImageView logo;
        @Bind(R.id.organization_name)
        TextView organizationName;
        @Bind(R.id.organization_check)
        ImageView organizationCheck;

        ViewHolder(View convertView){
            ButterKnife.bind(this,convertView);
        }
    }
}

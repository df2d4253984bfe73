/*
 * Shows a list of CompanyHome entries as rows with a logo, a name, a short text and a flag for the
 * applyOut status. getView inflates a row only when no recycled one is given, then looks up its
 * views by id through ViewHolder.get. It resets every part it sets, so nothing from an earlier
 * position stays on a reused row.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.RoundedImageView;
import com.ralritor.dd.ralritor.entity.CompanyHome;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

public class CompanyAdapter extends BaseAdapter{
    private List<CompanyHome> list;
    private Context context;
    public CompanyAdapter( List<CompanyHome> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_company,parent,false);
        }

        RoundedImageView iv=ViewHolder.get(convertView,R.id.company_item_img);
        TextView addv=ViewHolder.get(convertView,R.id.company_item_addv);
        TextView name=ViewHolder.get(convertView,R.id.company_item_name);
        TextView content=ViewHolder.get(convertView,R.id.company_item_content);

        // Hidden first on every call so that a recycled row that showed the flag does not keep it
        // for an entry with another status.
        addv.setVisibility(View.GONE);
        if("applyOut".equals(list.get(position).status)){  //applyOut 状态时显示标志
            addv.setVisibility(View.VISIBLE);
        }

        name.setText(list.get(position).name);
        content.setText(list.get(position).aShort);
        // A non-null logo is loaded into the image view through ImageUtils.getInternetImage; a
        // null logo takes the branch below.
        if(list.get(position).logo!=null){
            ImageUtils.getInternetImage(list.get(position).logo,iv);
        }else {
            // a recycled row drops the logo it showed, or was still loading, for the default
            ImageLoader.getInstance().cancelDisplayTask(iv);
            iv.setImageResource(R.mipmap.company_default_img);
        }


        return convertView;
    }
}

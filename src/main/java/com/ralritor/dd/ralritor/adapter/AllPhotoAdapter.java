/*
 * Shows a grid or list of photo URLs, each row with an image and a delete icon. An empty URL entry
 * acts as an add-photo slot: it shows a camera image and hides the delete icon. Filled entries
 * load their image through ImageUtils.getImage.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.utils.ImageUtils;

import java.util.ArrayList;

public class AllPhotoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> img_url;
    private ViewHolder holder;

    public AllPhotoAdapter(ArrayList<String> img_url,Context context) {
        this.img_url = img_url;
        this.context=context;
    }


    @Override
    public int getCount() {
        return img_url.size();
    }

    @Override
    public Object getItem(int position) {
        return img_url.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so each row's state
        // is set from scratch.
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_photo, parent, false);
        holder=new ViewHolder();
        holder.img= (ImageView) view.findViewById(R.id.item_all_photo_img);
        holder.delete= (ImageView) view.findViewById(R.id.item_all_photo_delete);
        // Example: for the list ["", "a.jpg"], position 0 gets the camera image with no delete
        // icon and position 1 loads "a.jpg" with the delete icon visible.
        if (img_url.get(position).isEmpty()){
            holder.img.setImageResource(R.mipmap.camera_big);
            holder.delete.setVisibility(View.GONE);
        }else {
            holder.delete.setVisibility(View.VISIBLE);
            ImageUtils.getImage(img_url.get(position),holder.img);
        }
        return view;
    }
    static class ViewHolder{
        private ImageView img,delete;
    }
}

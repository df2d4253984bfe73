/*
 * Lists cage boxes grouped by plate. Each row shows the box code, and shows the status marker only
 * for boxes whose status is "empty" in any letter case. A plate appears only on the first row of a
 * run of equal plates. The grouping depends on the caller's list already keeping boxes with the
 * same plate next to each other, since needTitle compares a row only with the one above it.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Boxes;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.util.List;

/**
 * 笼箱列表Adapter BoxesAdapter
 */
public class BoxesAdapter extends BaseAdapter {
    public List<Boxes> list;
    private final Context context;

    public BoxesAdapter(List<Boxes> list, Context context) {
        this.context = context;
        this.list = list;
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

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_boxes_info_list, parent, false);
        }

        TextView plate = ViewHolder.get(convertView, R.id.item_boxes_plate);
        TextView code = ViewHolder.get(convertView, R.id.item_boxes_code);
        TextView status = ViewHolder.get(convertView, R.id.item_boxes_status);

        // 车牌只在每组的第一项显示
        if(needTitle(position)){
            plate.setText(list.get(position).plate);
            plate.setVisibility(View.VISIBLE);
        }else{
            plate.setVisibility(View.GONE);
        }
        code.setText("笼箱：" + list.get(position).code);
        // equalsIgnoreCase is called on the literal, so a null status hides the marker instead of
        // throwing.
        if ("empty".equalsIgnoreCase(list.get(position).status)) {
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Returns true at position 0 and wherever the plate differs from the previous row's plate. A
     * null box or a null plate on either side returns false, which hides the plate. For plates A,
     * A, B the results are true, false, true.
     */
    private boolean needTitle(int position) {
        if(position==0){
            return true;
        }else{
            if(position<0)
                return false;
            Boxes currentBox = (Boxes) getItem(position);
            Boxes preBox = (Boxes) getItem(position-1);
            if(currentBox == null || preBox == null)
                return false;
            String current = currentBox.plate;
            String pre = preBox.plate;
            if(pre==null||current==null)
                return false;
            if(!current.equals(pre)){
                return true;
            }else{
                return false;
            }
        }
    }

}

/*
 * Lists ReportHistory records in a ListView with one row layout whose fields vary by the where
 * mode. getView builds or reuses a row, sets the note, clears the photo strip, then fills address,
 * date, type, cost and photos as the mode requires. setType writes the mode's type label and
 * parsed type, and setPhoto adds a clickable thumbnail per URL that opens PhotoSearchActivity.
 * setType and setPhoto act on the holder field that getView has just set, so they work only when
 * called from within getView.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.PhotoSearchActivity;
import com.ralritor.dd.ralritor.entity.ReportHistory;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.StringUtil;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.util.List;

/**
 * One row layout serves several modes chosen by where: "accident", "cost", "damage" and
 * "extraFee" fill it here. For any other value, only the note is filled and the photos are cleared.
 */
public class ReportHistoryAdapter extends BaseAdapter {
    public List<ReportHistory> list;
    /**
     * Keeps only the last thumbnail setPhoto created; each click handler finds its URL through the
     * clicked view's id instead.
     */
    public ImageView img;
    public String where;
    /**
     * Points at the holder of the row currently being filled; getView reassigns it on every call.
     */
    public ViewHolder holder;
    private final Context context;

    public ReportHistoryAdapter(List<ReportHistory> list, String where, Context context) {
        this.list = list;
        this.where = where;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report_hestory, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReportHistory rh = list.get(position);
        holder.note.setText(rh.note);
        // Recycled rows still carry the previous record's thumbnails, so the strip is emptied
        // before this record's are added.
        holder.group.removeAllViews();
        // Modes are tested with separate case-sensitive ifs. Since where is fixed per adapter, at
        // most one branch runs.
        if ("accident".equals(where)) {
            setType(rh.name);
            holder.address.setText(rh.addr);
            holder.date.setText(TimeUtils.accidentTime(rh.time));
            if (rh.scenePhoto != null)
                setPhoto(position, rh.scenePhoto);
        }
        if ("cost".equals(where)) {
            holder.address.setText(rh.address);
            String date = rh.created_at;
            // A missing created_at, whether null or the literal text "null", falls back to
            // occur_at for the shown date.
            if ("null".equals(date) || date == null) {
                holder.date.setText(TimeUtils.eventTime(rh.occur_at));
            } else {
                holder.date.setText(TimeUtils.eventTime(date));
            }
            holder.costGroup.setVisibility(View.VISIBLE);
            holder.costCount.setText(rh.cost + "元");
            setType(rh.costType);
            if (rh.photos != null)
                setPhoto(position, rh.photos);
        }
        if ("damage".equals(where)) {
            holder.address.setText(rh.address);
            holder.date.setText(TimeUtils.eventTime(rh.created_at));
            setType(rh.name);
            if (rh.photos != null)
                setPhoto(position, rh.photos);
        }
        if ("extraFee".equals(where)) {
            holder.address.setText(rh.address);
            String date = rh.created_at;
            if ("null".equals(date) || date == null) {
                holder.date.setText(TimeUtils.eventTime(rh.occur_at));
            } else {
                holder.date.setText(TimeUtils.eventTime(date));
            }
            holder.costGroup.setVisibility(View.VISIBLE);
            holder.costCount.setText(rh.cost + "元");
            // This branch sets the type label directly instead of calling setType, so
            // adjustmentcost_type is shown without StringUtil.parseType.
            holder.typeName.setText(context.getResources().getString(R.string.cost_type) + "：");
            holder.typeContent.setText(rh.adjustmentcost_type);
            String status = "";
            // Status is matched case-insensitively: apply means under review, agree means
            // approved, and reject means rejected. Any other value leaves the status text empty.
            if ("apply".equalsIgnoreCase(rh.status)) {
               status="[正在审核]";
            } else if ("agree".equalsIgnoreCase(rh.status)) {
              status=  "[审核通过]";
            } else if ("reject".equalsIgnoreCase(rh.status)) {
               status= "[审核未通过]";
            }
            holder.status.setText(status);
            if (rh.photos != null)
                setPhoto(position, rh.photos);
        }
        return convertView;
    }

    /**
     * Adds one 200x200 px image per URL to the current row's strip, loading each with ImageUtils
     * and opening it full size on click.
     */
    private void setPhoto(int position, final List<String> data) {
        for (int i = 0; i < data.size(); i++) {
            img = new ImageView(context);
            // This tag is replaced by the position tag below. The click handler relies on the id,
            // set to i, so the third photo has id 2 and opens data.get(2).
            img.setTag(i);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setPadding(5, 0, 5, 0);
            ViewGroup.LayoutParams vp = new ViewGroup.LayoutParams(200, 200);
            img.setLayoutParams(vp);
            img.setTag(position);
            img.setId(i);
            ImageUtils.getInternetImage(data.get(i), img);
            img.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int id = v.getId();
                    Intent intent = new Intent(context, PhotoSearchActivity.class);
                    intent.putExtra("imageUrl", data.get(id));
                    intent.putExtra("internet", "internet");
                    context.startActivity(intent);
                }
            });
            holder.group.addView(img);
        }
    }

    /**
     * A null where would make this switch throw NullPointerException. A mode outside the four
     * cases leaves typeName as it was, while typeContent is still set from the parsed type.
     */
    public void setType(String typeName) {
        switch (where) {
            case "cost":
                holder.typeName.setText(context.getResources().getString(R.string.cost_type) + "：");
                break;
            case "accident":
                holder.typeName.setText(context.getResources().getString(R.string.event_type) + "：");
                break;
            case "damage":
                holder.typeName.setText(context.getResources().getString(R.string.damage_type) + "：");
                break;
            case "extraFee":
                holder.typeName.setText(context.getResources().getString(R.string.cost_type) + "：");
                break;
        }
        holder.typeContent.setText(StringUtil.parseType(typeName));
    }


    /**
     * Caches the row's view lookups once per inflated row; getView stores it in the row's tag.
     */
    class ViewHolder {
        TextView typeName;
        TextView typeContent;
        LinearLayout costGroup;
        TextView costCount;
        TextView address;
        TextView note;
        TextView status;//审核状态
        ViewGroup group;
        TextView date;

        public ViewHolder(View convertView) {
            typeName = (TextView) convertView.findViewById(R.id.item_report_history_typeName);
            typeContent = (TextView) convertView.findViewById(R.id.item_report_history_reportContent);
            costGroup = (LinearLayout) convertView.findViewById(R.id.item_report_history_line2);
            costCount = (TextView) convertView.findViewById(R.id.item_report_history_costCount);
            address = (TextView) convertView.findViewById(R.id.item_report_history_address);
            note = (TextView) convertView.findViewById(R.id.item_report_history_note);
            status = (TextView) convertView.findViewById(R.id.item_report_history_status);
            group = (ViewGroup) convertView.findViewById(R.id.item_report_history_imggroup);
            date = (TextView) convertView.findViewById(R.id.item_report_history_date);
        }
    }
}

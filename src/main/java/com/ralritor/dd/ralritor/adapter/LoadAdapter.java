/*
 * Binds a list of Details records to rows of the load_item layout for a ListView, reusing inflated
 * rows through a ViewHolder kept in each row's tag. getView fills the text fields and colors the
 * numeric part of weight, volume and count. It also shows or hides the action buttons and status
 * image according to the record's status. The exception, upload and phone views carry their row
 * position as a tag and share this adapter as click listener, so onClick finds the clicked record
 * and hands the view and record to the Callback given at construction.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Details;
import com.ralritor.dd.ralritor.entity.GoodsType;

import java.util.ArrayList;

public class LoadAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Holder of the row most recently bound; it is overwritten on every getView call and only read
     * within that call.
     */
    private ViewHolder holder;
    /**
     * The raw ArrayList from the constructor is stored as given, not copied, and every element is
     * read as Details, so any other element type fails with ClassCastException in getView or
     * onClick.
     */
    public final ArrayList<Details> orderlist;
    /**
     * Record of the row last bound by getView, left in place after the call returns.
     */
    public Details details;
    public final Context context;
    /**
     * Receives every button click from every row.
     */
    private Callback mCallback;

    public LoadAdapter(ArrayList waybillListData, Context context, Callback callback) {
        orderlist = waybillListData;
        this.context = context;
        mCallback = callback;
    }

    @Override
    public int getCount() {
        return orderlist.size();
    }

    @Override
    public Object getItem(int i) {
        return orderlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids follow positions rather than records when the
        // list changes.
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A fresh row is inflated and its child views looked up once; recycled rows reuse the
        // holder stored in their tag, which is why setTag must follow the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.load_item, viewGroup, false);
            holder = new ViewHolder();
            holder.id = (TextView) convertView.findViewById(R.id.load_item_id);
            holder.image = (ImageView) convertView.findViewById(R.id.load_item_image);
            holder.type = (TextView) convertView.findViewById(R.id.load_item_goods_type);
            holder.weight = (TextView) convertView.findViewById(R.id.load_item_weight);
            holder.volume = (TextView) convertView.findViewById(R.id.load_item_volume);
            holder.count = (TextView) convertView.findViewById(R.id.load_item_count);
            holder.note = (TextView) convertView.findViewById(R.id.load_item_note);
            holder.phone = (ImageView) convertView.findViewById(R.id.load_item_phone);
            holder.exception = (TextView) convertView.findViewById(R.id.load_item_order_exception);
            holder.upload = (TextView) convertView.findViewById(R.id.load_item_upload);
            holder.finish = (TextView) convertView.findViewById(R.id.load_item_finish);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.load_item_layout);
            holder.image_text = (TextView) convertView.findViewById(R.id.load_item_image_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        details = orderlist.get(i);
        holder.id.setText(details.code);
        // goods_type holds the literal text "null" when unset, so that text, not a Java null,
        // selects the "未填" label; any other value is converted by GoodsType.types.
        if ("null".equals(details.goods_type)) {
            holder.type.setText(context.getString(R.string.station_order_type) + "未填");
        } else {
            holder.type.setText(context.getString(R.string.station_order_type) + GoodsType.types(details.goods_type));
        }
        holder.weight.setText("重量 " + details.goods_weight + " 吨");
        holder.volume.setText("体积 " + details.goods_volume + " 方");
        holder.count.setText("件数 " + details.goods_quantity + " 件");
        // Spans are applied to copies of the plain text just set, so the two-character label and
        // the trailing space plus unit keep the default color. For weight 12 the text is "重量 12
        // 吨", length 7, and the span covers indexes 2 to 5, that is " 12".
        SpannableStringBuilder weightStyle = new SpannableStringBuilder(holder.weight.getText().toString());
        SpannableStringBuilder volumeStyle = new SpannableStringBuilder(holder.volume.getText().toString());
        SpannableStringBuilder countStyle = new SpannableStringBuilder(holder.count.getText().toString());
        // One span object is attached to all three builders.
        ForegroundColorSpan orange = new ForegroundColorSpan(context.getResources().getColor(R.color.orange));
        weightStyle.setSpan(orange, 2, holder.weight.getText().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        volumeStyle.setSpan(orange, 2, holder.volume.getText().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countStyle.setSpan(orange, 2, holder.count.getText().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.weight.setText(weightStyle);
        holder.volume.setText(volumeStyle);
        holder.count.setText(countStyle);
        holder.note.setText("备注：" + details.note);
        // The action bar is hidden first, and only the pickup and in-transit branches show it
        // again, so a recycled row does not carry it over to a finished order.
        holder.layout.setVisibility(View.GONE);
        // Waiting for pickup: load icon, with both the exception button and the pickup-document
        // upload button.
        if ("wait_pick_goods".equals(details.status)) {
            holder.image_text.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setBackgroundResource(R.mipmap.load);
            holder.finish.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.exception.setVisibility(View.VISIBLE);
            holder.upload.setVisibility(View.VISIBLE);
            holder.exception.setText("订单异常");
            holder.upload.setText("提货单据上传");
        } else if ("on_the_way".equals(details.status)) {
            holder.image_text.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setBackgroundResource(R.mipmap.unload);
            holder.layout.setVisibility(View.VISIBLE);
            holder.finish.setVisibility(View.GONE);
            holder.upload.setVisibility(View.VISIBLE);
            holder.exception.setVisibility(View.GONE);
            holder.upload.setText("卸货单据上传");
        } else if ("finish".equals(details.status)) {
            holder.image_text.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.finish.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);
            holder.finish.setText("已完成");
            if (!"finish".equals(details.waybill_status)){
                // As with goods_type, a missing receipt arrives as the text "null"; any other
                // value counts as uploaded.
                if ("null".equals(details.unload_receipt)) {
                    holder.image_text.setText("[未上传]");
                    holder.image_text.setTextColor(context.getResources().getColor(R.color.report_statu));
                }else {
                    holder.image_text.setText("[已上传]");
                    holder.image_text.setTextColor(context.getResources().getColor(R.color.unload_green));
                }
            }else {
                holder.image_text.setText("");
            }
        }

        // Positions are stored as Integer tags for onClick to map back into orderlist; they are
        // reset on every bind because recycled views move between positions.
        holder.exception.setTag(i);
        holder.upload.setTag(i);
        holder.phone.setTag(i);
        holder.exception.setOnClickListener(this);
        holder.upload.setOnClickListener(this);
        holder.phone.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag set in getView is unboxed to index the list; the view itself is passed on so the
        // callback can tell which of the three buttons was pressed.
        mCallback.click(v, orderlist.get((int) v.getTag()));
    }

    /**
     * Implemented by the owner of the list to act on a clicked button and the Details of its row.
     */
    public interface Callback {
        public void click(View view, Details details);
    }

    /**
     * Child views of one load_item row, cached so findViewById runs only when a row is inflated.
     */
    public static class ViewHolder {
        private TextView id;
        public ImageView image;
        private TextView type;
        private TextView weight;
        private TextView volume;
        private TextView count;
        private TextView note;
        public ImageView phone;
        public TextView exception;
        public TextView upload;
        public TextView finish;
        public TextView image_text;
        public LinearLayout layout;
    }
}

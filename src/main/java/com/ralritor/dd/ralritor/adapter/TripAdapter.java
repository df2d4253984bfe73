/*
 * Binds the stops of one trip, held in the shared TripsData, to rows inflated from waybill_item,
 * reusing row views through a ViewHolder kept in each view's tag. Each row shows the place and
 * address, a call button, and one or two planned times picked by the row's position: the first row
 * is the start, the last is the end, and the rest are stops along the way. TripsData.status
 * governs the whole list. When it is "wait_receive", rows cannot be tapped and the call button is
 * hidden.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.CurrentTrip;
import com.ralritor.dd.ralritor.entity.TripsData;
import com.ralritor.dd.ralritor.utils.PhoneNum;
import com.ralritor.dd.ralritor.utils.TimeUtils;

public class TripAdapter extends BaseAdapter {
    private Context context;
    private TripsData tripsData;
    /**
     * Points at the holder of whichever row getView bound last; it is reassigned on every call and
     * means nothing between calls.
     */
    private ViewHolder holder;

    public TripAdapter(Context context, TripsData tripsData) {
        this.context = context;
        this.tripsData = tripsData;
    }

    public int getCount() {
        // Read from the list on every call, so the count always follows its current size; getView
        // uses the same size to find the last row.
        return tripsData.currentTrips.size();
    }

    public Object getItem(int position) {
        return tripsData.currentTrips.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // The position is ignored: while waiting to receive, every row is disabled at once.
        if ("wait_receive".equals(tripsData.status))
            return false;
        return true;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has no recycled view to offer. The holder is stored
        // with setTag so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.waybill_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.waybill_name);
            holder.address = (TextView) convertView.findViewById(R.id.waybill_address);
            holder.count = (TextView) convertView.findViewById(R.id.waybill_count);
            holder.image = (TextView) convertView.findViewById(R.id.trip_icon);
            holder.in = (TextView) convertView.findViewById(R.id.in);
            holder.out = (TextView) convertView.findViewById(R.id.out);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CurrentTrip currentTrip = tripsData.currentTrips.get(position);
        holder.name.setText(currentTrip.province + " " + currentTrip.city);
        holder.address.setText(currentTrip.address);
        if ("wait_receive".equals(tripsData.status))
            holder.count.setVisibility(View.GONE);
        else {
            holder.count.setVisibility(View.VISIBLE);
            // A phone counts as usable only if it is non-null, not the literal text "null", and
            // not empty. For example, "" or "null" gets the callphone2 icon and no click action.
            if (currentTrip.contact_phone != null && !"null".equals(currentTrip.contact_phone) && !currentTrip.contact_phone.isEmpty()) {
                Drawable btn_drawable = context.getResources().getDrawable(R.mipmap.callphone1);
                // setCompoundDrawables draws a drawable only within bounds already set, so the
                // intrinsic minimum size is applied first.
                btn_drawable.setBounds(0, 0, btn_drawable.getMinimumWidth(), btn_drawable.getMinimumHeight());
                holder.count.setCompoundDrawables(btn_drawable, null, null, null);
                holder.count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneNum.callPhone(context, currentTrip.contact_phone);
                    }
                });
            } else {
                Drawable btn_drawable = context.getResources().getDrawable(R.mipmap.callphone2);
                btn_drawable.setBounds(0, 0, btn_drawable.getMinimumWidth(), btn_drawable.getMinimumHeight());
                holder.count.setCompoundDrawables(btn_drawable, null, null, null);
                // The listener must be cleared because a recycled row may still hold one from a
                // row that had a phone.
                holder.count.setOnClickListener(null);
            }
        }
        // Every branch sets both visibilities, because a recycled row keeps whatever its last
        // position set. A one-stop list only takes the first branch. A two-stop list gets a start
        // row and an end row, with no middle row.
        if (position == 0) {
            holder.in.setVisibility(View.VISIBLE);
            holder.out.setVisibility(View.GONE);
            holder.image.setText("起");
            // The start row shows only the planned departure time, in the "in" line.
            holder.in.setText("计划发车时间：" + TimeUtils.eventTime(TimeUtils.parseDate(currentTrip.plan_departure_at)));
        } else if (position == tripsData.currentTrips.size() - 1) {
            holder.out.setVisibility(View.VISIBLE);
            holder.in.setVisibility(View.GONE);
            // The end row shows the planned arrival, but in the "out" line, with "in" hidden.
            holder.out.setText("计划到达时间：" + TimeUtils.eventTime(TimeUtils.parseDate(currentTrip.plan_arrive_at)));
            holder.image.setText("终");
        } else {
            holder.in.setVisibility(View.VISIBLE);
            holder.out.setVisibility(View.VISIBLE);
            // Middle rows show the planned arrival (entering the station) and the planned
            // departure (leaving it).
            holder.in.setText("计划进站时间：" + TimeUtils.eventTime(TimeUtils.parseDate(currentTrip.plan_arrive_at)));
            holder.out.setText("计划离站时间：" + TimeUtils.eventTime(TimeUtils.parseDate(currentTrip.plan_departure_at)));
            holder.image.setText("经");
        }
        return convertView;
    }

    /**
     * Caches the six child views of one row so binding does not search the layout again.
     */
    public static class ViewHolder {
        private TextView name;
        private TextView address;
        private TextView count;
        private TextView image;
        private TextView in;
        private TextView out;
    }
}

/*
 * Shows trip entries as a column of rows. Each row gives the entry's province and city, its actual
 * in and out punch times with an icon for a manual or an automatic punch, its planned times, and
 * its planned and actual stay. getView inflates card_list_item once per row and keeps the
 * ViewHolder in the view tag for recycled rows. It hides the out and stay fields on the last row,
 * so a list of n entries shows n-1 stays.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.CurrentTrip;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 行程卡列表适配器
 */
public class CardListAdatper extends BaseAdapter {

    public final Context context;
    public final ArrayList<CurrentTrip> list;
    /**
     * Reassigned on each getView call; it only refers to the row being bound.
     */
    private ViewHolder holder;

    /**
     * The raw list is stored as ArrayList<CurrentTrip> without a check. Every element must be a
     * CurrentTrip, or getView throws ClassCastException when it reads that element.
     */
    public CardListAdatper(Context context, ArrayList list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.card_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CurrentTrip currentTrip=list.get(i);

        holder.addr.setText(currentTrip.province + "\n" + currentTrip.city);
        // setCompoundDrawables draws nothing without bounds, so both icons get bounds at their
        // minimum size.
        Drawable automaticIcon=context.getResources().getDrawable(R.drawable.automatic);
        Drawable manualIcon=context.getResources().getDrawable(R.drawable.manual);
        automaticIcon.setBounds(0, 0, automaticIcon.getMinimumWidth(), automaticIcon.getMinimumHeight());
        manualIcon.setBounds(0, 0, manualIcon.getMinimumWidth(), manualIcon.getMinimumHeight());
        //drawIn drawOut-----------------------------------------------------------------------
        if(currentTrip.drawIn_time !=null && !currentTrip.drawIn_time.isEmpty()){
            holder.cardFrom.setText(TimeUtils.punchTime(currentTrip.drawIn_time));
            holder.cardFrom.setCompoundDrawables(null,null,manualIcon,null);
        }else if(currentTrip.autoApp_drawIn_time!= null && !currentTrip.autoApp_drawIn_time.isEmpty()){
            holder.cardFrom.setText(TimeUtils.punchTime(currentTrip.autoApp_drawIn_time));
            holder.cardFrom.setCompoundDrawables(null,null,automaticIcon,null);
        }else{
            holder.cardFrom.setText("/");
            holder.cardFrom.setCompoundDrawables(null,null,null,null);
        }
        // The out time follows the same manual-then-automatic order as the in time.
        if(currentTrip.drawOut_time !=null && !currentTrip.drawOut_time.isEmpty()){
            holder.cardTo.setText(TimeUtils.punchTime(currentTrip.drawOut_time));
            holder.cardTo.setCompoundDrawables(null,null,manualIcon,null);
        }else if(currentTrip.autoApp_drawOut_time!=null && !currentTrip.autoApp_drawOut_time.isEmpty()){
            holder.cardTo.setText(TimeUtils.punchTime(currentTrip.autoApp_drawOut_time));
            holder.cardTo.setCompoundDrawables(null,null,automaticIcon,null);
        }else {
            holder.cardTo.setText("/");
            holder.cardTo.setCompoundDrawables(null,null,null,null);
        }
        //plan time--------------------------------------------------------------------------------
        long plan_depature_time = currentTrip.plan_departure_at;
        long plan_arrive_time = currentTrip.plan_arrive_at;
        if (plan_depature_time != 0) {
            holder.planCardTo.setText(TimeUtils.plannedPunchTime(TimeUtils.parseDate(plan_depature_time)));
        } else {
            holder.planCardTo.setText("/");
        }
        if (plan_arrive_time != 0){
            holder.planCardFrom.setText(TimeUtils.plannedPunchTime(TimeUtils.parseDate(plan_arrive_time)));
        } else {
            holder.planCardFrom.setText("/");
        }

        //计算停留时长--------------------------------------------------------------------------------
        if(i<list.size()-1){
            holder.stayTime.setText("停留");
            // These values are read from the same entry as currentTrip, so the stay is measured
            // between this row's own in and out times.
            long plan_arrive_at = list.get(i).plan_arrive_at;
            long plan_depature_at = list.get(i).plan_departure_at;
            String drawIn_time = list.get(i).drawIn_time;
            String drawOut_time = list.get(i).drawOut_time;
            String autoApp_drawIn_time = list.get(i).autoApp_drawIn_time;
            String autoApp_drawOut_time = list.get(i).autoApp_drawOut_time;
            // The planned stay needs both planned timestamps to be non-zero. The long values go to
            // timeLongDifference together with the pattern string.
            if(plan_arrive_at != 0 && plan_depature_at != 0){
                holder.planRemain.setText(TimeUtils.timeLongDifference(plan_arrive_at, plan_depature_at, "yyyy-MM-dd'T'HH:mm:ss'.000Z'"));
            }else{
                holder.planRemain.setText("/");
            }
            // The actual stay tries four pairs in order: manual in and out, then automatic in with
            // manual out, then manual in with automatic out, then both automatic. For example,
            // with drawIn_time empty and both autoApp_drawIn_time and drawOut_time set, the second
            // branch is used.
            if(drawIn_time !=null && drawOut_time != null && !drawIn_time.isEmpty() && !drawOut_time.isEmpty()){
                holder.remain.setText(TimeUtils.timeDifference(drawIn_time, drawOut_time, "yyyy-MM-dd'T'HH:mm:ss+00:00"));
            }else if(autoApp_drawIn_time !=null && drawOut_time != null && !autoApp_drawIn_time.isEmpty() && !drawOut_time.isEmpty()){
                holder.remain.setText(TimeUtils.timeDifference(autoApp_drawIn_time, drawOut_time, "yyyy-MM-dd'T'HH:mm:ss+00:00"));
            }else if(drawIn_time !=null && autoApp_drawOut_time != null && !drawIn_time.isEmpty() && !autoApp_drawOut_time.isEmpty()){
                holder.remain.setText(TimeUtils.timeDifference(drawIn_time, autoApp_drawOut_time, "yyyy-MM-dd'T'HH:mm:ss+00:00"));
            }else if(autoApp_drawIn_time !=null && autoApp_drawOut_time != null && !autoApp_drawIn_time.isEmpty() && !autoApp_drawOut_time.isEmpty()){
                holder.remain.setText(TimeUtils.timeDifference(autoApp_drawIn_time, autoApp_drawOut_time, "yyyy-MM-dd'T'HH:mm:ss+00:00"));
            }else {
                holder.remain.setText("/");
            }
            // Visibility is set back to VISIBLE explicitly, because a recycled view may come from
            // a last row where these fields were GONE.
            holder.stayTime.setVisibility(View.VISIBLE);
            holder.planRemain.setVisibility(View.VISIBLE);
            holder.remain.setVisibility(View.VISIBLE);
            holder.offSite.setVisibility(View.VISIBLE);
            holder.planCardTo.setVisibility(View.VISIBLE);
            holder.cardTo.setVisibility(View.VISIBLE);
        }else{
            holder.stayTime.setVisibility(View.GONE);
            holder.planRemain.setVisibility(View.GONE);
            holder.remain.setVisibility(View.GONE);
            holder.offSite.setVisibility(View.GONE);
            holder.planCardTo.setVisibility(View.GONE);
            holder.cardTo.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Holds the ten TextViews of a card_list_item row, which ButterKnife.bind fills through the
     * ViewBinder in this package.
     */
    static class ViewHolder {
        @Bind(R.id.addr)
        TextView addr;
        @Bind(R.id.plan_card_from)
        TextView planCardFrom;
        @Bind(R.id.plan_remain)
        TextView planRemain;
        @Bind(R.id.plan_card_to)
        TextView planCardTo;
        @Bind(R.id.card_from)
        TextView cardFrom;
        @Bind(R.id.remain)
        TextView remain;
        @Bind(R.id.card_to)
        TextView cardTo;
        @Bind(R.id.off_site)
        TextView offSite;
        @Bind(R.id.draw_in)
        TextView drawIn;
        @Bind(R.id.stay_time)
        TextView stayTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Fills a RecyclerView with one header row followed by one cell per cost type of a single
 * NBillDetails. getItemViewType marks position 0 as the title and every other position as the
 * cost-type kind. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it,
 * reading cost types one index behind the adapter position. When the view uses a grid, the header
 * spans the full width and each cost cell takes one span.
 */
package com.ralritor.dd.ralritor.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.CostType;
import com.ralritor.dd.ralritor.entity.NBillDetails;
import com.ralritor.dd.ralritor.utils.ImageUtils;

public class RecyclerCardviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public NBillDetails nBillDetailses;

    public RecyclerCardviewAdapter(NBillDetails nBillDetailses) {
        this.nBillDetailses = nBillDetailses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are the enum ordinals: title is 0 and the cost-type kind is 1. Any other
        // value makes this return null.
        if (viewType == ITEM_TYPE.ITEM_TYPE_TITLE.ordinal()) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclertitle, parent, false);
            return new TitleVideoHolder(layout);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_VIDEO.ordinal()) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclervideo, parent, false);
            return new VideoViewHolder(layout);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleVideoHolder) {
            TitleVideoHolder titleVideoHolder = (TitleVideoHolder) holder;
            // Appending "" turns the total into a string. Passing an int straight to setText would
            // be treated as a resource id.
            titleVideoHolder.total.setText(nBillDetailses.getTotal() + "");
            titleVideoHolder.type.setText(nBillDetailses.getTitle());
            titleVideoHolder.total_name.setText("总计:");
            titleVideoHolder.total.setEnabled(nBillDetailses.isPaidColor());
        } else if (holder instanceof VideoViewHolder) {
            // position 0 is the title row, so cost types start at index position - 1
            CostType costType = nBillDetailses.getCostTypes().get(position - 1);
            String url = costType.getImage();
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            ImageUtils.getImageLoader(url, videoViewHolder.cost_icon);
            videoViewHolder.cost_type.setText(costType.getName());
            videoViewHolder.cost_total.setText(costType.getCost());
            videoViewHolder.cost_total.setEnabled(costType.isCostColor());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This starting value is overwritten on both branches below.
        ITEM_TYPE item_type = ITEM_TYPE.ITEM_TYPE_VIDEO;
        if (position == 0) {
            item_type = ITEM_TYPE.ITEM_TYPE_TITLE;
        } else {
            item_type = ITEM_TYPE.ITEM_TYPE_VIDEO;
        }
        return item_type.ordinal();
    }

    @Override
    public int getItemCount() {
        // The extra one is the header. For example, 3 cost types give 4 items: the header at 0,
        // and cost cells at 1 to 3 reading indexes 0 to 2.
        return 1 + nBillDetailses.getCostTypes().size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span rule is installed only if a GridLayoutManager is already set when the adapter
        // attaches. A manager set later gets no lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, position 0 takes all 3 spans and sits alone on the
                    // first row, and the cost cells then fill three per row.
                    return getItemViewType(position) == ITEM_TYPE.ITEM_TYPE_TITLE.ordinal() ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Declaration order matters because the ordinals serve as view type values.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_TITLE,
        ITEM_TYPE_VIDEO
    }

    /**
     * Holds the header row's total, title and label text views.
     */
    private class TitleVideoHolder extends RecyclerView.ViewHolder {
        public TextView total;
        public TextView type;
        public TextView total_name;

        public TitleVideoHolder(View itemView) {
            super(itemView);
            total = (TextView) itemView.findViewById(R.id.total);
            type = (TextView) itemView.findViewById(R.id.type);
            total_name = (TextView) itemView.findViewById(R.id.total_name);
        }
    }

    /**
     * Holds one cost-type cell: icon, name and amount.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView cost_icon;
        public TextView cost_type;
        public TextView cost_total;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cost_icon = (ImageView) itemView.findViewById(R.id.cost_icon);
            cost_type = (TextView) itemView.findViewById(R.id.cost_type);
            cost_total = (TextView) itemView.findViewById(R.id.cost_total);
        }
    }
}

/*
 * Shows ClassificationChildrenBean names as a left-hand category list in which one row is
 * highlighted. The selection lives in selectedPosition. setSelectedPosition changes it and redraws
 * every row. Row taps do not change the selection themselves; they only pass the position to the
 * registered OnItemClickListener, so the highlight moves only when setSelectedPosition is called.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.ClassificationChildrenBean;

public class LeftAdapter extends BaseRecyclerAdapter<ClassificationChildrenBean> {
    /**
     * -1 means no row is highlighted, since no adapter position is negative.
     */
    private int selectedPosition = -1;
    /**
     * Taken from the constructor's context and used to read the selected row's background color
     * resource.
     */
    private final Resources resources;

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new LeftViewHolder(inflater.inflate(R.layout.opt_left_item, parent, false));
    }

    public LeftAdapter(Context context) {
        super(context, 0);
        resources = context.getResources();
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, ClassificationChildrenBean bean, final int position) {
        LeftViewHolder viewHolder = (LeftViewHolder) holder;

        viewHolder.label.setText(bean.getName());
        if (selectedPosition == position) {
            viewHolder.container.setBackgroundColor(resources.getColor(R.color.background));
            viewHolder.label.setTextColor(Color.parseColor("#d4000c"));
        }else{
            viewHolder.container.setBackgroundColor(Color.parseColor("#FFFFFF"));
            viewHolder.label.setTextColor(Color.parseColor("#222222"));
        }
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so setOnItemClickListener must be called
                // before any row can be tapped.
                listener.onItemClick(position);
            }
        });
    }
    /**
     * Passing the current position returns without a redraw. Any other value, including -1 to
     * clear the highlight, rebinds all rows through notifyDataSetChanged, e.g. moving from 2 to 5
     * repaints rows 2 and 5 with swapped colors.
     */
    public void setSelectedPosition(int selectedPosition) {
        if(selectedPosition == this.selectedPosition){
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    private class LeftViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView label;

        LeftViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            label = itemView.findViewById(R.id.left_label);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sends a position to the same listener a tap would use, without touching the highlight; it
     * also needs a listener already set.
     */
    public void dispatchItemClick(int position) {
        listener.onItemClick(position);
    }
}

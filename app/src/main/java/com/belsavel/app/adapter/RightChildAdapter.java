/*
 * Shows child categories as grid cells, each with an icon and a name, loading the icon through
 * ImageLoader2 with a Glide request manager. A tap on a cell passes that child's id and name to
 * the StatusListener. RightAdapter supplies this listener when it builds the adapter for one of
 * its rows.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.ClassificationChildrenBean;
import com.belsavel.app.listener.StatusListener;
import com.belsavel.app.utils.ImageLoader2;

import com.belsavel.app.R;

/**
 * 二级分类下的子分类
 */

public class RightChildAdapter extends BaseRecyclerAdapter<ClassificationChildrenBean> {

    /**
     * Grid cells for child categories. A tap reports the child's id and name through
     * StatusListener.onCategoryPicked.
     */
    private Context adapterContext;
    /**
     * Read inside the click lambda at tap time, so it can be set after the adapter is attached as
     * long as that happens before any tap.
     */
    private StatusListener itemListener;

    public RightChildAdapter(Context context) {
        super(context, 0);
        this.adapterContext = context;
    }

    /**
     * 子分类点击监听
     */
    public void setItemListener(StatusListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RightChildViewHolder(inflater.inflate(2131493141, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, ClassificationChildrenBean item, int position) {

        RightChildViewHolder childViewHolder = (RightChildViewHolder) holder;
        childViewHolder.titleText.setText(item.getName());

        // A request manager tied to the adapter context is fetched from Glide on every bind.
        RequestManager requestManager = Glide.with(adapterContext);
        ImageLoader2.loadImageDefault(requestManager, childViewHolder.iconImage, item.getIcon());

        // The listener is replaced on every bind with a lambda that captures this item, so a
        // recycled cell reports the child it shows now.
        childViewHolder.itemView.setOnClickListener(v -> itemListener.onCategoryPicked(item.getId(), item.getName()));
    }

    /**
     * 二级分类对应的子分类的数据项ViewHolder
     */
    private class RightChildViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImage;
        TextView titleText;

        /**
         * Finds the icon and title views once per inflated cell.
         */
        public RightChildViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.image);
            titleText = itemView.findViewById(R.id.title);
        }
    }


}

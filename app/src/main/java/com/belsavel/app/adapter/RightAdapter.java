/*
 * Shows second-level categories, with a title on each row and a three-column grid of that
 * category's children. Each bind builds a new RightChildAdapter for the row and gives it this
 * adapter's StatusListener. A tap on any child cell then reaches the listener set through
 * setCategoryListener.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.ClassificationChildrenBean;
import com.belsavel.app.listener.StatusListener;

import com.belsavel.app.R;

/**
 * 分类的二级分类
 */

public class RightAdapter extends BaseRecyclerAdapter<ClassificationChildrenBean> {

    private Context adapterContext;
    private StatusListener categoryListener;

    public RightAdapter(Context context) {
        super(context, 0);
        this.adapterContext = context;
    }

    /**
     * 子分类点击监听
     */
    public void setCategoryListener(StatusListener categoryListener) {
        // The listener is copied into each child adapter when a row is bound. Rows bound earlier
        // keep the old listener until they are bound again.
        this.categoryListener = categoryListener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RightViewHolder(inflater.inflate(2131493140, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, ClassificationChildrenBean item, int position) {
        RightViewHolder rightHolder = (RightViewHolder) holder;
        rightHolder.nameText.setText(item.getName());

        // A new child adapter and grid manager are made on every bind, so a recycled row shows
        // only this item's children.
        RightChildAdapter childAdapter = new RightChildAdapter(adapterContext);
        childAdapter.replaceItems(item.getChildren());

        // A span count of 3 puts children in rows of three, so seven children fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(adapterContext, 3);
        rightHolder.childList.setLayoutManager(gridLayoutManager);
        rightHolder.childList.setAdapter(childAdapter);

        // Setting this after setAdapter works because the child adapter reads its listener only
        // when a cell is tapped.
        childAdapter.setItemListener(categoryListener);
    }

    /**
     * 二级分类标题以及图片等ViewHolder
     */
    private class RightViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        RecyclerView childList;

        RightViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            childList = itemView.findViewById(2131296834);
        }
    }
}

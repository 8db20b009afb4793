/*
 * Renders shortcut items from HomeBean.TemplateShortcutBean as an image plus a name tinted with
 * one color string given at construction. Images load through a RequestManager created once in the
 * constructor and reused for each bind. No click handling is attached here.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.HomeBean;

public class ListRvAdapter extends BaseRecyclerAdapter<HomeBean.TemplateShortcutBean.ItemListBeanX> {
    /**
     * Parsed with Color.parseColor on every bind, so it must be in a form that method accepts,
     * such as #RRGGBB or #AARRGGBB; any other text makes binding throw IllegalArgumentException.
     */
    private String textColor;

    public ListRvAdapter(Context context, String textColor) {
        super(context, 0);
        this.textColor = textColor;
        // One Glide manager is built from context and reused for every bind.
        requestManager = Glide.with(context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(inflater.inflate(R.layout.shortcut_rv_item, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, HomeBean.TemplateShortcutBean.ItemListBeanX item, int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        requestManager.load(item.getImageUrl())
                .into(viewHolder.image);
        viewHolder.name.setText(item.getName());
        viewHolder.name.setTextColor(Color.parseColor(textColor));

    }

    private class ListViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ListViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
    /**
     * Assigned only in the constructor and read by every bind.
     */
    com.bumptech.glide.RequestManager requestManager;
}

/*
 * Binds LocalListBean entries into local merchant rows showing cover, shop name, category, rating,
 * sales count and distance. The cover goes through ImageLoader2.loadImageDefault with a
 * RequestManager built once from the constructor's context and shared by every bind. All other
 * fields are plain text set from the bean. No click handling is attached in this adapter.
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
import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.LocalListBean;
import com.belsavel.app.utils.ImageLoader2;

public class LocalStoreListAdapter extends BaseRecyclerAdapter<LocalListBean>{

    /**
     * One Glide manager is created from context and shared by every bind.
     */
    private final RequestManager requestManager;

    public LocalStoreListAdapter(Context context){
        super(context, 0);
        requestManager = Glide.with(context);
    }
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new LocalStoreViewHolder(inflater.inflate(R.layout.local_merchant_list_item, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, LocalListBean bean, int position) {
        LocalStoreViewHolder h = (LocalStoreViewHolder) holder;
        // Loading is handed to ImageLoader2 along with the shared manager; any placeholder and any
        // handling of a null URL are decided there.
        ImageLoader2.loadImageDefault(requestManager, h.image, bean.getCoverUrl());
        h.shopName.setText(bean.getShopName());
        h.categoryName.setText(bean.getCategoryName());
        // The rating text appends .0分 to the evaluate value, e.g. an evaluate of 4 gives 4.0分.
        h.ratingText.setText(bean.getEvaluate() + ".0分");
        // Unlike the goods lists, no 件 unit is appended, so 35 sales shows as 已售35.
        h.salesText.setText("已售" + bean.getSalesCount());
        // The distance is shown exactly as the bean formats it; no unit or rounding is added here.
        h.distanceText.setText(bean.getDistanceString());
    }


    /**
     * Holds the six row views, found once per inflated layout so binds only set content.
     */
    private class LocalStoreViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView shopName;
        TextView categoryName;
        TextView ratingText;
        TextView salesText;
        TextView distanceText;

        LocalStoreViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            shopName = itemView.findViewById(R.id.tv_name);
            categoryName = itemView.findViewById(R.id.category);
            ratingText = itemView.findViewById(R.id.rating);
            salesText = itemView.findViewById(R.id.labels);
            distanceText = itemView.findViewById(R.id.distance);
        }
    }
}

/*
 * Binds goods beans to single-column rows. Each holder caches its cover, name, price, sales and
 * label views once. Each bind resizes the cover, loads it with Glide, and then fills in the name,
 * type label, price and sales text. The Glide context comes from the parent view during holder
 * creation, and RecyclerView always creates a holder before binding it.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.utils.StringUtils;

/**
 * Single-column goods list showing cover, name, type label, price and sales count.
 */
public class GoodsListV1Adapter extends BaseRecyclerAdapter<HomeGoodsListBean> {
    /**
     * This is written by createItemViewHolder and read by bindItemViewHolder for Glide. It stays
     * null until the first holder is created.
     */
    private Context context3;
    private float imageSize;

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The constructor hands null to the base, so the parent's context is taken here. Each
        // creation overwrites it with the current parent's context.
        context3 = parent.getContext();
        return new V1ViewHolder(inflater.inflate(R.layout.home_goods_list_vertical_1, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, HomeGoodsListBean bean, int position) {
        V1ViewHolder viewHolder = (V1ViewHolder) holder;
        // The cover is forced to a square of imageSize before loading. The float is truncated by
        // the cast, so 170.6 becomes 170.
        ViewGroup.LayoutParams layoutParams = viewHolder.cover.getLayoutParams();
        layoutParams.width = (int)imageSize;
        layoutParams.height = (int)imageSize;
        viewHolder.cover.setLayoutParams(layoutParams);

        Glide.with(context3).load(bean.getCoverUrl())
                .into(viewHolder.cover);
        viewHolder.name.setText(bean.getName());
        // For type 1, specialType 0 hides the label and 1 to 3 show 精品, 推广 or 驻店. Type 2 shows 云宝.
        // Other values leave the label unchanged.
        switch (bean.getType()) {
            case 1:
                switch (bean.getSpecialType()) {
                    case 0:
                        viewHolder.typeLabel.setVisibility(View.GONE);
                        break;
                    case 1:
                        viewHolder.typeLabel.setText("精品");
                        viewHolder.typeLabel.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        viewHolder.typeLabel.setText("推广");
                        viewHolder.typeLabel.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        viewHolder.typeLabel.setText("驻店");
                        viewHolder.typeLabel.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 2:
                viewHolder.typeLabel.setText("云宝");
                viewHolder.typeLabel.setVisibility(View.VISIBLE);
                break;
        }
        // The price passes through StringUtils.formatPrice, so its display format is set there and
        // not here.
        viewHolder.price.setText(StringUtils.formatPrice(bean.getShopPrice()));
        // The count is concatenated as given, so a salesCount of 12 shows as 已售12件.
        viewHolder.sales.setText("已售" + bean.getSalesCount() + "件");
    }

    /**
     * The constructor is protected, so only subclasses or classes in this package can build the
     * adapter. It passes no context to the base.
     */
    protected GoodsListV1Adapter() {
        super(null, 0);
    }

    /**
     * Item views are looked up once per holder.
     */
    private class V1ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView price;
        TextView sales;
        TextView typeLabel;

        V1ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.goods_img);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.tv_shopPrice);
            sales = itemView.findViewById(R.id.tv_sales);
            typeLabel = itemView.findViewById(R.id.label);
        }
    }

}

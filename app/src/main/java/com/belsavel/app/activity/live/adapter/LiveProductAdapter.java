/*
 * Lists the goods of a live room with a cover, a name and a formatted price. Rows are inflated
 * from the vertical goods layout and bound from HomeGoodsListBean. Only for the audience does a
 * tap on a row open the goods detail, with the item's id passed as a string. The isAnchor choice
 * is fixed at construction.
 */
package com.belsavel.app.activity.live.adapter;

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
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.utils.StringUtils;

/**
 * Goods of a live room: cover, name and price. The audience opens a product's detail page with a
 * tap; the anchor's list only shows them.
 */
public class LiveProductAdapter extends BaseRecyclerAdapter<HomeGoodsListBean> {

    /**
     * Fixed for the adapter's whole life; when true, no row gets a click listener.
     */
    private final boolean isAnchor;

    public LiveProductAdapter(Context context, boolean isAnchor) {
        super(context, 0);
        this.isAnchor = isAnchor;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(inflater.inflate(R.layout.home_goods_list_vertical_1, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, HomeGoodsListBean item, int position) {
        ProductHolder viewHolder = (ProductHolder) holder;
        Glide.with(context).load(item.getCoverUrl()).into(viewHolder.cover);
        viewHolder.name.setText(item.getName());
        viewHolder.price.setText(StringUtils.formatPrice(item.getShopPrice()));
        if (!isAnchor) {
            // The lambda captures this bind's item, so a tap opens the product the row showed when
            // it was last bound; the numeric id is turned into a String for startGoodsDetail.
            viewHolder.itemView.setOnClickListener(v -> IntentLauncher.startGoodsDetail(context, String.valueOf(item.getId())));
        }
    }

    private class ProductHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView price;

        ProductHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            cover = itemView.findViewById(R.id.goods_img);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.tv_shopPrice);
        }
    }
}

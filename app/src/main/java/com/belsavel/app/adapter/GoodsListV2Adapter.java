/*
 * Binds HomeGoodsListBean items into two-column goods cards with a square cover, name, price, sold
 * count and type label, and opens GoodsDetailActivity with the item id on tap. The constructor
 * computes the cover edge once from screen width and builds one Glide RequestManager. Each bind
 * then writes that size into the cover's layout params and loads the cover through the shared
 * manager.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belsavel.app.R;
import com.belsavel.app.activity.GoodsDetailActivity;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.StringUtils;

/**
 * 双列展示的列表
 */
public class GoodsListV2Adapter extends BaseRecyclerAdapter<HomeGoodsListBean> {
    /**
     * Cover width and height in pixels: screen width minus three 5dp gaps, halved. On a 1080px
     * screen where 5dp converts to 15px that is (1080 - 45) / 2, which becomes 517px once cast to
     * int in bind.
     */
    private float imageSize;
    /**
     * One Glide manager tied to context is built once and reused for every bind.
     */
    private final RequestManager requestManager;

    public GoodsListV2Adapter(Context context) {
        super(context, 0);
        imageSize = (DensityUtils.getScreenWidth() - 3 * DensityUtils.dp2px(context, 5f))/2;
        requestManager = Glide.with(context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new V2ViewHolder(inflater.inflate(R.layout.home_goods_list_vertical_2, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final HomeGoodsListBean bean, int position) {
        V2ViewHolder v2ViewHolder = (V2ViewHolder) holder;
        // The cover's existing LayoutParams object is changed and set back on every bind, so
        // whatever size the layout XML declared is replaced by the computed square.
        ViewGroup.LayoutParams layoutParams = v2ViewHolder.cover.getLayoutParams();
        layoutParams.width = (int) imageSize;
        layoutParams.height = (int) imageSize;
        v2ViewHolder.cover.setLayoutParams(layoutParams);

        requestManager.load(bean.getCoverUrl() == null ? "" : bean.getCoverUrl())
                .into(v2ViewHolder.cover);

        v2ViewHolder.name.setText(bean.getName());
        // Same label rule as the single-column list: type 1 maps specialType 0 to hidden and 1 to
        // 3 to 精品, 推广 or 驻店, and type 2 shows 云宝. Other values hide it.
        v2ViewHolder.typeLabel.setVisibility(View.GONE);
        // Every path starts from GONE, so a recycled holder never keeps an earlier label; e.g.
        // type 1 with specialType 2 shows 推广, while type 1 with specialType 7 or type 3 shows
        // nothing.
        switch (bean.getType()) {
            case 1:
                switch (bean.getSpecialType()) {
                    case 0:
                        v2ViewHolder.typeLabel.setVisibility(View.GONE);
                        break;
                    case 1:
                        v2ViewHolder.typeLabel.setText("精品");
                        v2ViewHolder.typeLabel.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        v2ViewHolder.typeLabel.setText("推广");
                        v2ViewHolder.typeLabel.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        v2ViewHolder.typeLabel.setText("驻店");
                        v2ViewHolder.typeLabel.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 2:
                v2ViewHolder.typeLabel.setText("云宝");
                v2ViewHolder.typeLabel.setVisibility(View.VISIBLE);
                break;
        }
        v2ViewHolder.price.setText(StringUtils.formatPrice(bean.getShopPrice()));
        // Sold count is shown as 已售N件, e.g. 120 sales gives 已售120件.
        v2ViewHolder.sales.setText("已售" + bean.getSalesCount() + "件");
        v2ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No NEW_TASK flag is set, so context must be able to start activities directly,
                // such as an Activity.
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The id goes out as a String under the key goodsId, the same key and form
                // GoodsListH1Adapter uses.
                intent.putExtra("goodsId", bean.getId() + "");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the five child views found once per inflated layout; the name and sales fields exist
     * only in this two-column card.
     */
    private class V2ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView price;
        TextView sales;
        TextView typeLabel;

        V2ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.goods_img);
            price = itemView.findViewById(R.id.tv_shopPrice);
            name = itemView.findViewById(R.id.name);
            typeLabel = itemView.findViewById(R.id.label);
            sales = itemView.findViewById(R.id.tv_sales);
        }
    }
}

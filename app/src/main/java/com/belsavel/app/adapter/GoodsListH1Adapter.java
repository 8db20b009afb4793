/*
 * Binds HomeGoodsListBean items into horizontal goods cards that show price, remaining stock, a
 * type label and a Glide-loaded cover, and opens GoodsDetailActivity with the item id on tap. It
 * also keeps a horizontal scroll position across detach and attach. When a holder whose itemView
 * is itself a RecyclerView leaves the window, its first visible position and left offset go into
 * two adapter fields. When such a holder attaches again, its layout manager is scrolled back to
 * them. The fields are a single slot for the whole adapter, so the most recent detach wins.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsavel.app.R;
import com.belsavel.app.activity.GoodsDetailActivity;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.utils.StringUtils;

public class GoodsListH1Adapter extends BaseRecyclerAdapter<HomeGoodsListBean> {

    /**
     * The saved state is restored only when the item view is a RecyclerView, and its layout
     * manager is cast to LinearLayoutManager, so any other manager type throws ClassCastException.
     * Before any detach both fields are 0, which scrolls to the start.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.itemView instanceof RecyclerView) {
            LinearLayoutManager manager = (LinearLayoutManager) ((RecyclerView) holder.itemView).getLayoutManager();
            manager.scrollToPositionWithOffset(firstVisiblePosition, scrollOffset);
        }
    }

    /**
     * First visible item index of the last detached nested list, written in
     * onViewDetachedFromWindow and replayed on attach.
     */
    private int firstVisiblePosition;
    /**
     * Left edge of that first visible item minus its left margin, e.g. an item at -40px with a
     * 10px margin records -50, which is passed as the offset on reattach.
     */
    private int scrollOffset;
    /**
     * The position is always overwritten, but if no view is found for it (such as NO_POSITION, -1,
     * on an empty list), scrollOffset keeps the value from an earlier detach.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if(holder.itemView instanceof RecyclerView){
            LinearLayoutManager manager = (LinearLayoutManager) ((RecyclerView) holder.itemView).getLayoutManager();
            firstVisiblePosition = manager.findFirstVisibleItemPosition();
            //获取该view相对于recyclerview的偏移量
            View itemView = manager.findViewByPosition(firstVisiblePosition);
            if (itemView != null) {
                // The cast relies on the child's params carrying margins, which holds for
                // RecyclerView.LayoutParams.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                scrollOffset = itemView.getLeft() - layoutParams.leftMargin;
            }
        }

        super.onViewDetachedFromWindow(holder);
    }

    public GoodsListH1Adapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every position inflates the same layout, so viewType is not consulted.
        return new H1ViewHolder(inflater.inflate(R.layout.home_goods_list_horizonal_1, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final HomeGoodsListBean bean, final int position) {
        H1ViewHolder h1ViewHolder = (H1ViewHolder) holder;
        h1ViewHolder.price.setText(StringUtils.formatPrice(bean.getShopPrice()));
        h1ViewHolder.stock.setText("仅剩" + bean.getStoreCount() + "件");
        setTypeLabel(bean.getType(), bean.getSpecialType(), h1ViewHolder.typeLabel);

        Glide.with(context).load(bean.getCoverUrl())
                .into(h1ViewHolder.cover);

        h1ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The id is sent as a String built by concatenation, e.g. id 57 becomes "57", so
                // the receiver must read it as a string extra.
                intent.putExtra("goodsId", bean.getId() + "");
                // NEW_TASK lets context start the activity even when it is not an Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * For type 1, specialType 0 shows 特惠 and 1 shows 精品. Type 2 shows 云宝. Any other pair leaves
     * the view hidden.
     */
    private void setTypeLabel(int type, int specialType, TextView view) {
        // Hiding first matters because holders are reused: without it a recycled view would keep
        // an earlier label for an unmatched pair such as type 1 with specialType 2.
        view.setVisibility(View.GONE);
        switch (type) {
            case 1:
                switch (specialType) {
                    case 0:
                        view.setText("特惠");
                        view.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        view.setText("精品");
                        view.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 2:
                view.setText("云宝");
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Looks up the four child views once per inflated layout so binds do not repeat findViewById.
     */
    private class H1ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView price;
        TextView stock;
        TextView typeLabel;

        H1ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.goods_img);
            price = itemView.findViewById(R.id.tv_shopPrice);
            stock = itemView.findViewById(R.id.tv_lastStock);
            typeLabel = itemView.findViewById(R.id.label);
        }
    }
}

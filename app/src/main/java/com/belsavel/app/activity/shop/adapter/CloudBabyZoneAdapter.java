/*
 * Shows LiveProductBean items as rows of the layout_item_cloudbaby_zone layout, priced in 云宝
 * rather than with a currency sign. createItemViewHolder inflates a row and lets ButterKnife fill
 * the ViewHolder's fields. bindItemViewHolder loads the cover image with Glide and writes the name
 * and price from one bean.
 */
package com.belsavel.app.activity.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.LiveProductBean;
import com.belsavel.app.widget.DeleteLineTextView;

public class CloudBabyZoneAdapter extends BaseRecyclerAdapter<LiveProductBean> {

    public CloudBabyZoneAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row to parent rather than the
        // inflater doing so.
        return new ViewHolder(inflater.inflate(R.layout.layout_item_cloudbaby_zone,parent,false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, LiveProductBean bean, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(context).load(bean.getCoverUrl()).into(viewHolder.ivProductImg);
        viewHolder.tvProductName.setText(bean.getName());
        // Appends the 云宝 suffix, so a shop price of 500 shows as 500云宝.
        viewHolder.tvPrice.setText(String.format("%s云宝",bean.getShopPrice()));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_img)
        ImageView ivProductImg;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_realprice)
        DeleteLineTextView tvRealprice;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        ViewHolder(View v) {
            super(v);
            // Fills the annotated fields from v before any bind call reads them.
            ButterKnife.bind(this,v);
        }
    }
}

/*
 * Shows a list of LiveProductBean items as rows of the layout_item_angle_zone layout.
 * createItemViewHolder inflates a row and wraps it in a ViewHolder whose fields ButterKnife fills.
 * bindItemViewHolder then sets that holder's image, name and price from one bean. The inflater and
 * context fields come from BaseRecyclerAdapter.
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
import com.belsavel.app.widget.SuperTextView;

public class AngleZoneAdapter extends BaseRecyclerAdapter<LiveProductBean> {

    public AngleZoneAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.layout_item_angle_zone,parent,false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, LiveProductBean bean, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(context).load(bean.getCoverUrl()).into(viewHolder.ivProductImg);
        viewHolder.tvProductName.setText(bean.getName());
        // Prefixes the yuan sign, so a shop price of 99.00 shows as ￥99.00.
        viewHolder.tvPrice.setText(String.format("￥%s",bean.getShopPrice()));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_img)
        ImageView ivProductImg;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.stv_tag)
        SuperTextView stvTag;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }
}

/*
 * Shows live sessions as cards with a cover, a title, a heat text, the anchor's name and avatar,
 * an optional status badge and an optional first product. The base adapter creates rows through
 * createItemViewHolder and fills them through bindItemViewHolder. One Glide RequestManager, made
 * in the constructor, serves all four image loads of a row. The liveStatusVisible flag is fixed at
 * construction and decides whether the badge container is shown.
 */
package com.belsavel.app.activity.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.utils.glide.RoundOptionsFactory;

public class LiveListAdapter extends BaseRecyclerAdapter<LiveBean> {
    private RequestManager requestManager;
    /**
     * True unless the two-argument constructor is given false.
     */
    private boolean liveStatusVisible = true;

    public LiveListAdapter(Context context) {
        super(context, 0);
        requestManager = Glide.with(context);
    }

    /**
     * Chains to the one-argument constructor first, so the RequestManager exists before the flag
     * is stored.
     */
    public LiveListAdapter(Context context, boolean liveStatusVisible ){
        this(context);
        this.liveStatusVisible = liveStatusVisible;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates through LayoutInflater.from(context) rather than the inherited inflater;
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(2131493058,
                parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, LiveBean model, int position) {
        Holder vh = (Holder) holder;
        // getAnchorInfo() is read with no null check here and again for the avatar, so every
        // LiveBean bound needs anchor info.
        vh.tvName.setText(model.getAnchorInfo().getNickName());
        vh.tvLivetitle.setText(model.getLiveTitle());
        vh.tvLiveHot.setText(model.getHeatNumDesc());
        // When the flag is false the whole container is hidden and the label is left untouched.
        // When it is true, liveStatus 1 gives the first label and colour and any other value gives
        // the second.
        if (liveStatusVisible){
            vh.rlLiveStatus.setVisibility(View.VISIBLE);
            if (model.getLiveStatus()==1) {
                //直播中
                vh.tvLiveStatus.setText("直播中");
                vh.tvLiveStatus.setBackgroundColor(0xFFFD5E17);
            } else {
                //已下播
                vh.tvLiveStatus.setText("已下播");
                vh.tvLiveStatus.setBackgroundColor(0xFF999999);
            }
        }else {
            vh.rlLiveStatus.setVisibility(View.GONE);
        }
        requestManager.load(model.getLiveCoverUrl()).into(vh.ivLiveConver);
        RequestBuilder<Drawable> builder =  requestManager.load(model.getAnchorInfo().getAvatar());
        // The same resource serves as both placeholder and error image, so a failed avatar load
        // still shows it.
        builder.apply(RoundOptionsFactory.roundOptions(360).placeholder(2131624029).error(2131624029));
        builder.into(vh.ivHeadphoto);
        // Only the first product is shown, and a null or empty list hides the product block. The
        // element is cast to HomeGoodsListBean, so any other element type throws
        // ClassCastException.
        if (model.getProductList()!=null && model.getProductList().size()>0) {
            HomeGoodsListBean bean = (HomeGoodsListBean) model.getProductList().get(0);
            vh.tvProductName.setText(bean.getName());
            RequestBuilder<Drawable> productBuilder =  requestManager.load(bean.getCoverUrl());
            // The product image is rounded with argument 8, where the avatars use 360.
            productBuilder.apply(RoundOptionsFactory.roundOptions(8));
            productBuilder.into(vh.ivProductImg);
            vh.rlProduct.setVisibility(View.VISIBLE);
        }else {
            vh.rlProduct.setVisibility(View.GONE);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivLiveConver)
        ImageView ivLiveConver;
        @BindView(R.id.rlLiveStatus)
        RelativeLayout rlLiveStatus;
        @BindView(R.id.tvLiveStatus)
        TextView tvLiveStatus;
        @BindView(R.id.tvLiveHot)
        TextView tvLiveHot;
        @BindView(R.id.rlProduct)
        RelativeLayout rlProduct;
        @BindView(R.id.ivProductImg)
        ImageView ivProductImg;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.rlTop)
        RelativeLayout rlTop;
        @BindView(R.id.tvLivetitle)
        TextView tvLivetitle;
        @BindView(R.id.ivHeadphoto)
        ImageView ivHeadphoto;
        @BindView(R.id.tvName)
        TextView tvName;

        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

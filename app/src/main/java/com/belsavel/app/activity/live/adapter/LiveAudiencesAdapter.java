/*
 * Shows RongCloudInfoBean entries as avatar-only rows. Each portrait is loaded through Glide with
 * rounding options and a placeholder. The base adapter drives row creation and binding, and this
 * class keeps no state of its own.
 */
package com.belsavel.app.activity.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.RongCloudInfoBean;
import com.belsavel.app.utils.glide.RoundOptionsFactory;

public class LiveAudiencesAdapter extends BaseRecyclerAdapter<RongCloudInfoBean> {
    public LiveAudiencesAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(2131493041, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, RongCloudInfoBean model, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The RequestManager is fetched from Glide.with(context) on every bind instead of being
        // held in a field, as the other adapters in this package do.
        RequestManager mRequestManager = Glide.with(context);
        RequestBuilder<Drawable> builder =  mRequestManager.load(model.getPortrait());
        // The placeholder resource is shown until the portrait loads.
        builder.apply(RoundOptionsFactory.roundOptions(360).placeholder(2131624029));
        builder.into(vh.ivHeadphoto);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHeadphoto)
        ImageView ivHeadphoto;
        /**
         * ButterKnife fills ivHeadphoto here, so it is set before any bind runs.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists HistoryLiveBean entries, each row with an avatar, a nickname and a live-status badge. The
 * base adapter builds rows through createItemViewHolder and fills them through bindItemViewHolder.
 * The Glide RequestManager is made once in the constructor and reused for every avatar load.
 */
package com.belsavel.app.activity.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.HistoryLiveBean;
import com.belsavel.app.utils.glide.RoundOptionsFactory;

public class FollowLiveHistoryAdapter extends BaseRecyclerAdapter<HistoryLiveBean> {
    private RequestManager requestManager;
    public FollowLiveHistoryAdapter(Context context) {
        super(context, 0);
        // One manager per adapter, tied to the context passed in, serves every bind.
        requestManager = Glide.with(context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(2131493053, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, HistoryLiveBean model, int position) {
        ViewHolder vh = (ViewHolder) holder;
        RequestBuilder<Drawable> builder =  requestManager.load(model.getUserAvatar());
        // Only the rounding options are applied here; this list sets no placeholder or error image
        // for the avatar.
        builder.apply(RoundOptionsFactory.roundOptions(360));
        builder.into(vh.ivHeadphoto);
        vh.tvNickname.setText(model.getUserName());
        // Only liveStatus 1 selects the first label and background; 0, 2 or any other value goes
        // to the else branch. Both branches set text and colour, so a recycled row never keeps the
        // badge of an earlier item.
        if (model.getLiveStatus()==1) {
            //直播中
            vh.tvLiveStatus.setText("直播中");
            vh.tvLiveStatus.setBackgroundColor(0xFFFD5E17);
        } else {
            //已下播
            vh.tvLiveStatus.setText("已下播");
            vh.tvLiveStatus.setBackgroundColor(0xFF999999);
        }
    }

    /**
     * Holder for one row; ButterKnife assigns its three package-private fields when it is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHeadphoto)
        ImageView ivHeadphoto;
        @BindView(R.id.tvLiveStatus)
        TextView tvLiveStatus;
        @BindView(R.id.tvNickname)
        TextView tvNickname;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows ad red-packet entries as cards, filling title, content, nickname and avatar, with a fixed
 * label when the category or nickname is empty. The close and action buttons each get a throttled
 * click listener that forwards to the one AdRedListener given through setListener. Clicks made
 * before a listener is set are dropped. Avatars load through one Glide RequestManager held for the
 * adapter's lifetime.
 */
package com.belsavel.app.mapapi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.widget.CircleImageView;

public class AdRedListAdapter extends BaseRecyclerAdapter<AdRedMarkerItem> {
    private AdRedListener listener;
    /**
     * Field initializers run after the base constructor returns, so this relies on the inherited
     * context already being stored by then.
     */
    private RequestManager requestManager = Glide.with(context);

    public AdRedListAdapter(Context context) {
        super(context, 0);
    }

    public void setListener(AdRedListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new AdRedViewHolder(inflater.inflate(R.layout.layout_ad_red_info, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final AdRedMarkerItem item, final int position) {
        final AdRedViewHolder adHolder = (AdRedViewHolder) holder;
        // A null or empty category name falls back to the fixed label, so the title is never
        // blank.
        adHolder.titleText.setText(TextUtils.isEmpty(item.categoryName) ? "广告红包" : item.categoryName);
        adHolder.contentText.setText(item.content);
        adHolder.nickNameText.setText(TextUtils.isEmpty(item.nickName) ? "暂无昵称" : item.nickName);
        ImageLoader2.loadImage(requestManager, adHolder.avatarView, item.avatar, R.drawable.avatar_default_170);
        adHolder.closeView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null) listener.onClose();
            }
        });
        // The position and item are the ones captured at this bind, so the callback reports them
        // rather than the holder's current adapter position.
        adHolder.actionView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null) listener.onAdAction(position, item);
            }
        });
    }

    private static class AdRedViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView contentText;
        ImageView closeView;
        CircleImageView avatarView;
        TextView nickNameText;
        TextView actionView;

        public AdRedViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.ad_red_title);
            contentText = itemView.findViewById(R.id.ad_red_content);
            ImageView contentImage = itemView.findViewById(R.id.ad_red_image);
            avatarView = itemView.findViewById(R.id.ad_red_avatar);
            nickNameText = itemView.findViewById(R.id.ad_red_nick_name);
            closeView = itemView.findViewById(R.id.ad_red_close);
            actionView = itemView.findViewById(R.id.ad_red_action);
        }
    }
}

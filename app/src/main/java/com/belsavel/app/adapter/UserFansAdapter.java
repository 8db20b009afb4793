/*
 * A RecyclerView adapter built on BaseRecyclerAdapter that shows the user's fans list. Each row
 * loads the fan's avatar through Glide, using the default head image as a placeholder, and shows
 * the nickname, mobile number, join time and a total-count line. One Glide RequestManager is made
 * in the constructor and used for every row.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.FansListBean;
import com.belsavel.app.widget.CircleImageView;

public class UserFansAdapter extends BaseRecyclerAdapter<FansListBean.ListBean> {

    private RequestManager requestManager;

    public UserFansAdapter(Context context) {
        // The 2 is passed through to BaseRecyclerAdapter as given.
        super(context, 2);

        // The RequestManager is tied to this context, so image loads follow its lifecycle.
        requestManager = Glide.with(context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // inflater comes from BaseRecyclerAdapter; attachToRoot is false because the RecyclerView
        // attaches the row itself.
        return new FansViewHolder(inflater.inflate(R.layout.item_user_fans_list,parent,false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, FansListBean.ListBean data, int position) {
        final FansViewHolder vh = (FansViewHolder) holder;

        com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.load(data.getAvatar());
        // The placeholder stays in the avatar view until the image loads.
        request.apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.default_head));
        request.into(vh.avatarView);
        vh.nickNameView.setText(data.getNickName());
        vh.mobileView.setText(data.getMobile());
        vh.createTimeView.setText(data.getCreateTime());
        // The count follows a fixed label, so a total of 12 shows as the label then "12".
        vh.totalCountView.setText("粉丝总人数："+data.getTotalCount());
    }


    private static class FansViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nickNameView;
        TextView mobileView;
        TextView createTimeView;
        TextView totalCountView;

        FansViewHolder(View itemView) {
            super(itemView);

            avatarView =  itemView.findViewById(R.id.item_iv_avatar_view);
            nickNameView =  itemView.findViewById(R.id.item_tv_nick_name);
            createTimeView =  itemView.findViewById(R.id.item_tv_create_time);
            mobileView =  itemView.findViewById(R.id.item_tv_mobile);
            totalCountView =  itemView.findViewById(R.id.item_tv_total_count);
        }
    }
}

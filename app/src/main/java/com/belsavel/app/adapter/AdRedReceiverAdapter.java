/*
 * Shows a list of receiver records, one row each, with an avatar, a nickname, a time and the
 * amount received. Images load through ImageLoader2 with a Glide RequestManager created once from
 * the constructor's context.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.AdRedReceiveBean;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.utils.StringUtils;

public class AdRedReceiverAdapter extends BaseRecyclerAdapter<AdRedReceiveBean.ListBean> {

    /**
     * One Glide manager tied to the constructing context and shared by all rows.
     */
    private RequestManager requestManager;

    public AdRedReceiverAdapter(Context context) {
        super(context, 2);
        requestManager = Glide.with(context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ReceiverHolder(inflater.inflate(2131493036, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, AdRedReceiveBean.ListBean data, int position) {
        ReceiverHolder viewHolder = (ReceiverHolder) holder;
        // The avatar is loaded without an emptiness check; whatever getAvatar returns is handed to
        // ImageLoader2.
        ImageLoader2.loadImageDefault(requestManager, viewHolder.avatar, data.getAvatar());
        viewHolder.nickName.setText(data.getNickName());
        viewHolder.createTime.setText(data.getCreateTime());
        // The amount is formatted by StringUtils.formatDecimal and wrapped in a font tag, so
        // Html.fromHtml renders the label "领取：" in the normal colour and only the number in red.
        viewHolder.amount.setText(Html.fromHtml("领取：<font color = \"#d4000c\">" + StringUtils.formatDecimal(data.getAmount()) + "</font>"));
    }

    /**
     * Caches the four views of a receiver row so binding does no lookups.
     */
    private static class ReceiverHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickName;
        TextView createTime;
        TextView amount;

        ReceiverHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            nickName = view.findViewById(R.id.name_text);
            createTime = view.findViewById(R.id.create_time);
            amount = view.findViewById(R.id.amount);
        }
    }

}

/*
 * Shows a list of FollowBean entries, one row per entry, with the user's name, an avatar loaded
 * through Glide and a divider. The base adapter calls createItemViewHolder for new rows and
 * bindItemViewHolder with the row's model and position. ButterKnife fills each holder's fields
 * when the holder is built. Binding reuses the one Glide RequestManager that the constructor makes
 * from the given context.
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
import com.belsavel.app.bean.FollowBean;
import com.belsavel.app.utils.glide.RoundOptionsFactory;

public class FollowAdapter extends BaseRecyclerAdapter<FollowBean> {
    private RequestManager requestManager;
    public FollowAdapter(Context context) {
        super(context, 0);
        // Made once here so that every bind reuses the same manager instead of calling Glide.with
        // again.
        requestManager = Glide.with(context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(2131493047, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, FollowBean model, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.tvNickname.setText(model.getUserName());
        RequestBuilder<Drawable> builder =  requestManager.load(model.getUserAvatar());
        // The placeholder resource shows while the avatar loads; the rounding comes from
        // RoundOptionsFactory.
        builder.apply(RoundOptionsFactory.roundOptions(360).placeholder(2131624029));
        builder.into(vh.ivHeadphoto);
        // The divider shows under every row but the last: with 3 items, positions 0 and 1 get
        // VISIBLE and position 2 gets GONE. Both branches set visibility because holders are
        // recycled between positions.
        if (position<getDataCount()-1) {
            vh.line.setVisibility(View.VISIBLE);
        } else {
            vh.line.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHeadphoto)
        ImageView ivHeadphoto;
        @BindView(R.id.tvNickname)
        TextView tvNickname;
        @BindView(R.id.line)
        View line;
        /**
         * The fields stay package-private so that the binding class in this package can assign
         * them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

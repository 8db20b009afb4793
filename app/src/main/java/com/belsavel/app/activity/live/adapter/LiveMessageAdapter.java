/*
 * Renders live-room chat messages in three kinds of row, chosen from each LiveMessageBean's type.
 * getItemViewType turns the bean type into a view type, and createItemViewHolder inflates the
 * matching layout and holder for it. bindItemViewHolder then decides what to fill by the holder's
 * class. The three methods must agree on the same mapping, or a row is built with one holder and
 * filled for another.
 */
package com.belsavel.app.activity.live.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.belsavel.app.bean.LiveMessageBean;
import com.belsavel.app.utils.glide.RoundOptionsFactory;
import com.belsavel.app.utils.StringUtils;

public class LiveMessageAdapter extends BaseRecyclerAdapter<LiveMessageBean> {
    public LiveMessageAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getItemViewType(int position) {
        // When getItem yields null, the view type is left to the base adapter.
        LiveMessageBean bean = getItem(position);
        if (bean != null) {
            // Type 10001 maps to view type 2, the anchor row, and 10003 or 10006 map to 3, the
            // system row. Any other type, 0 or unknown codes included, maps to 1, the audience
            // row.
            if ((bean).getType() == 10001) {
                return 2;
            } else if ((bean).getType() == 10003 || (bean).getType() == 10006) {
                return 3;
            } else {
                return 1;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The else branch takes view type 1 and any other value, so a type returned by the base
        // adapter also gets an audience row.
        if (2 == viewType) {
            return new AnchorViewHolder(inflater.inflate(2131493059, parent, false));
        } else if (3 == viewType) {
            return new SystemViewHolder(inflater.inflate(2131493061, parent, false));
        } else {
            return new AudienceViewHolder(inflater.inflate(2131493060, parent, false));
        }
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, LiveMessageBean model, int position) {
        // A row is filled according to the holder it was created as; the model's type is not read
        // again here.
        if (holder instanceof AudienceViewHolder) {
            AudienceViewHolder audienceViewHolder = (AudienceViewHolder) holder;
            // A colour given must be a string Color.parseColor accepts, such as "#ff8800"; with
            // none ("" or null) the nickname keeps the row layout's colour.
            if (StringUtils.isNotEmpty(model.getColor())) audienceViewHolder.tvNickname.setTextColor(Color.parseColor(model.getColor()));
            audienceViewHolder.tvMessage.setText(model.getContent());
            audienceViewHolder.tvNickname.setText(model.getRealNickName());
            // Glide.with(context) is looked up on every bind of an audience row rather than
            // cached.
            RequestManager mRequestManager = Glide.with(context);
            RequestBuilder<Drawable> requestBuilder = mRequestManager.load(model.getAvatar());
            // The avatar gets rounding options but no placeholder.
            requestBuilder.apply(RoundOptionsFactory.roundOptions(360));
            requestBuilder.into(audienceViewHolder.ivHeadphoto);
        } else if (holder instanceof AnchorViewHolder) {
            AnchorViewHolder anchorViewHolder = (AnchorViewHolder) holder;
            // Only the nickname's colour is set for anchor rows; this method never sets that
            // view's text.
            anchorViewHolder.tvNickname.setTextColor(Color.parseColor("#ff0000"));
            anchorViewHolder.tvMessage.setText(model.getContent());
        } else if (holder instanceof SystemViewHolder) {
            SystemViewHolder systemViewHolder = (SystemViewHolder) holder;
            // A non-empty real nickname goes straight before the content with no separator:
            // nickname "user1" and content " joined" give "user1 joined". An empty or null
            // nickname leaves the content alone.
            if (StringUtils.isNotEmpty((CharSequence) model.getRealNickName())) {
                systemViewHolder.tvMessage.setText(String.format("%s%s", model.getRealNickName(), model.getContent()));
            } else {
                systemViewHolder.tvMessage.setText(model.getContent());
            }

        }
    }

    /**
     * The holder for view type 1 binds avatar, nickname and message.
     */
    class AudienceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHeadphoto)
        ImageView ivHeadphoto;
        @BindView(R.id.tvNickname)
        TextView tvNickname;
        @BindView(R.id.tvMessage)
        TextView tvMessage;

        AudienceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The holder for view type 2 has no avatar field, so an anchor row shows no avatar.
     */
    class AnchorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNickname)
        TextView tvNickname;
        @BindView(R.id.tvMessage)
        TextView tvMessage;

        AnchorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The holder for view type 3 carries just one text view for the combined message.
     */
    class SystemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMessage)
        TextView tvMessage;

        SystemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Binds LiveRoomBean.ListBean entries into live-room cards with a cover, anchor avatar and name, a
 * title, and a status label. A published room shows 直播中 with its online count; any other room
 * shows 未直播 with 0观看. The cover height follows the aspect ratio embedded in the cover URL, falling
 * back to a fixed 14/9 of the width. Because the constructor passes no context, Glide's
 * RequestManager is created lazily from the first parent given to createItemViewHolder and reused
 * afterwards.
 */
package com.belsavel.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.LiveRoomBean;
import com.belsavel.app.widget.CircleImageView;

public class LiveDataAdapter extends BaseRecyclerAdapter<LiveRoomBean.ListBean> {

    private float imageWidth;
    /**
     * Null until the first createItemViewHolder call, which always happens before any holder it
     * creates is bound.
     */
    private com.bumptech.glide.RequestManager requestManager;

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used because this adapter hands the base class a null context.
        if (requestManager == null) {
            requestManager = com.bumptech.glide.Glide.with(parent.getContext());
        }
        return new LiveViewHolder(inflater.inflate(R.layout.shop_data_rec_item, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, LiveRoomBean.ListBean bean, int position) {
        LiveViewHolder viewHolder = (LiveViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = viewHolder.cover.getLayoutParams();
        layoutParams.width = (int) imageWidth;
        // Any failure while reading the URL, such as a null cover, nothing after the underscore or
        // a non-numeric size, is caught and printed. setLayoutParams is then skipped and the
        // height is left as it was.
        try {
            // 封面地址中 "_宽x高." 部分给出图片尺寸，按比例计算高度
            if (bean.getLiveCover().contains("_") && bean.getLiveCover().contains("x")) {
                // Takes the text after the first underscore, cuts it at the first dot and splits
                // on x. A cover named a_720x1280.jpg yields [720, 1280], so height = width * 1280
                // / 720, e.g. 300 gives 533.
                String[] split = bean.getLiveCover().split("_")[1].split("\\.")[0].split("x");
                layoutParams.height = (int) (imageWidth * Float.parseFloat(split[1]) / Float.parseFloat(split[0]));
            }else{
                // The cast applies before the multiplication, so the width is truncated first and
                // the product divided as integers, e.g. width 300 gives 300 * 14 / 9 = 466.
                layoutParams.height = (int) imageWidth * 14 / 9;
            }
            viewHolder.cover.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestManager.load(bean.getLiveCover() == null? "":bean.getLiveCover())
                .into(viewHolder.cover);
        // The avatar loads only for a non-empty URL; otherwise the view keeps whatever image the
        // reused holder last showed.
        if(!TextUtils.isEmpty(bean.getUserAvatar())){
            requestManager.load(bean.getUserAvatar())
                    .into(viewHolder.avatar);
        }
        viewHolder.title.setText(bean.getLiveName());
        viewHolder.anchorName.setText(bean.getUserName());
        // A room that is not published always shows 0观看, whatever online count the bean reports.
        if (bean.isPublish()) {
            viewHolder.statusLabel.setBackgroundResource(R.drawable.ic_label_status_started);
            viewHolder.statusLabel.setText("● 直播中");
            viewHolder.viewerCount.setText(bean.getOnlineUserNum() + "观看");
        } else {
            viewHolder.statusLabel.setBackgroundResource(R.drawable.ic_label_status_not_start);
            viewHolder.statusLabel.setText("● 未直播");
            viewHolder.viewerCount.setText("0观看");
        }
    }

    /**
     * Protected, and passes a null context to the base class, which is why createItemViewHolder
     * takes its context from the parent view.
     */
    protected LiveDataAdapter() {
        super(null, 0);
    }

    /**
     * Holds the cover, status, viewer count, title, avatar and anchor name views, found once per
     * inflated layout.
     */
    private class LiveViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView viewerCount;
        CircleImageView avatar;
        TextView anchorName;
        TextView statusLabel;

        LiveViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.img);
            statusLabel = itemView.findViewById(R.id.label);
            viewerCount = itemView.findViewById(R.id.watchNum);
            title = itemView.findViewById(R.id.tv_liveName);
            avatar = itemView.findViewById(R.id.header);
            anchorName = itemView.findViewById(R.id.tv_showerName);
        }
    }
}

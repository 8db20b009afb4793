/*
 * Shows a list of red packets, one row per MoreRedPageBean, with a cover image, creation time and
 * detail text. Each bind uses the item's status to show either an amount text or a status image.
 * Tapping an unopened row passes the row position to the IndexListener, and tapping an opened row
 * shows a short toast. The listener is only called for unopened rows, so setOpenListener needs to
 * run before those rows can be tapped.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.MoreRedPageBean;
import com.belsavel.app.listener.IndexListener;
import com.belsavel.app.utils.ImageLoader2;

public class MoreRedListAdapter extends BaseRecyclerAdapter<MoreRedPageBean> {

    private final Context adapterContext;
    private IndexListener openListener;
    /**
     * Created once from the adapter context and reused for every row's cover load, instead of
     * being fetched on each bind.
     */
    private RequestManager requestManager;

    public MoreRedListAdapter(Context context) {
        super(context, 0);
        this.adapterContext = context;
        this.requestManager = Glide.with(adapterContext);
    }

    /**
     * 点击未拆红包的监听
     */
    public void setOpenListener(IndexListener openListener) {
        // The click lambdas read this field when a row is tapped, so rows bound before this call
        // still reach the new listener.
        this.openListener = openListener;
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MoreRedViewHolder(inflater.inflate(2131493069, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final MoreRedPageBean item, final int position) {
        MoreRedViewHolder moreRedHolder = (MoreRedViewHolder) holder;

        ImageLoader2.loadImageDefault(requestManager, moreRedHolder.coverImage, item.getImageUrl());

        moreRedHolder.timeText.setText(item.getCreateTime());
        moreRedHolder.detailText.setText(item.getDetail());

        //0: 未拆开, 1: 已拆开
        if (item.getStatus() != 1) {
            //还未拆开
            moreRedHolder.amountText.setVisibility(View.GONE);
            // Both visibilities are set in both branches because holders are recycled. Otherwise a
            // row could keep the layout of the packet it showed before. Only status 1 counts as
            // opened here, so any other value takes this branch.
            moreRedHolder.statusImage.setVisibility(View.VISIBLE);
        } else {
            moreRedHolder.amountText.setVisibility(View.VISIBLE);
            moreRedHolder.statusImage.setVisibility(View.GONE);
            moreRedHolder.amountText.setText(item.getAmountDesc());
        }
        // The listener is replaced on every bind, so a tap always acts on the item and position
        // from the latest bind.
        moreRedHolder.itemView.setOnClickListener(v -> {
            // The status is read again when the row is tapped. Values other than 0 and 1 match
            // neither case, so the tap does nothing.
            switch (item.getStatus()) {
                case 0://还未拆开
                    openListener.onIndexSelected(position);
                    break;
                case 1: //已拆开
                    Toast.makeText(adapterContext,"红包已拆过", Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * 红包列表ViewHolder
     */
    private static final class MoreRedViewHolder extends RecyclerView.ViewHolder {

        ImageView statusImage;
        ImageView coverImage;
        TextView amountText;
        TextView detailText;
        TextView timeText;

        public MoreRedViewHolder(View itemView) {
            super(itemView);
            statusImage = itemView.findViewById(2131296544);
            coverImage = itemView.findViewById(2131296618);
            amountText = itemView.findViewById(2131297041);
            detailText = itemView.findViewById(2131297049);
            timeText = itemView.findViewById(2131297203);
        }
    }
}

/*
 * Concrete picture adapter: it inflates one cell per picture path and loads the path into the
 * cell's image with Glide. On a delete tap it removes that entry from the shared list first, then
 * tells the listener which index went.
 */
package com.belsavel.app.widget.piclayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belsavel.app.R;
import com.belsavel.app.widget.SuperTextView;

public class DefaultPicAdapter extends PicAdapter {

    public DefaultPicAdapter(Context context, int maxSize) {
        super(context, maxSize);
    }

    @Override
    public RecyclerView.ViewHolder createPicViewHolder(ViewGroup parent, int viewType) {
        return new PicViewHolder(inflater.inflate(R.layout.item_picmanage_layout, parent, false));
    }

    @Override
    public void bindPicViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        PicViewHolder viewHolder = (PicViewHolder) holder;
        Glide.with(context).load(getPic(position)).into(viewHolder.ivPic);
        // The position is captured at bind time; removePic calls notifyDataSetChanged, which
        // rebinds the cells, so the remaining cells get fresh positions before the next tap.
        viewHolder.stvDelete.setOnClickListener(view -> {
            removePic(position);
            if (listener != null) {
                listener.onDeleteClick(position);
            }
        });
    }

    class PicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.stv_delete)
        SuperTextView stvDelete;

        PicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Displays a list of image URL strings as icons, one per row, using a single fixed layout
 * resource. Images are loaded by ImageLoader2 through one Glide RequestManager, which is created
 * from the constructor's context and reused for every row.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.utils.ImageLoader2;

public class AdRedIconItemAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Glide manager tied to the constructing context; each bind uses this one instead of calling
     * Glide.with again.
     */
    private RequestManager requestManager;

    public AdRedIconItemAdapter(Context context) {
        super(context, 0);
        requestManager = Glide.with(context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(inflater.inflate(2131493034, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, String data, int position) {
        IconHolder viewHolder = (IconHolder) holder;
        // Null or empty URLs are skipped, so no load is started and the ImageView is left as it
        // is.
        if(!TextUtils.isEmpty(data)){
            ImageLoader2.loadImageDefault(requestManager, viewHolder.icon, data);
        }
    }

    private class IconHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        IconHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
        }
    }

}

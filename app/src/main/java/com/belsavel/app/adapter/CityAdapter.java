/*
 * Binds each CityBean to a row inflated from a fixed layout id, setting only the name text from
 * getName().
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.CityBean;

/**
 * Shows city names only. The image view is looked up but never set here.
 */
public class CityAdapter extends BaseRecyclerAdapter<CityBean> {

    public CityAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the view the parent's layout params without
        // attaching it, since the RecyclerView attaches rows itself.
        return new CityHolder(inflater.inflate(2131493038, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, CityBean data, int position) {
        // The cast relies on item rows coming from createItemViewHolder, which returns only
        // CityHolder.
        CityHolder viewHolder = (CityHolder) holder;
        viewHolder.nameText.setText(data.getName());
    }

    private class CityHolder extends RecyclerView.ViewHolder {
        ImageView image;
        private TextView nameText;

        CityHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name); // 名称
            image = view.findViewById(R.id.image);
        }
    }

}

/*
 * Binds AdRedList entries into rows. Each row shows an avatar, the entry's text fields, an
 * optional address and an optional highlight block, plus a nested four-column grid of the entry's
 * images built with AdRedIconItemAdapter. The type string given through setType decides two
 * things: whether the address stays visible and whether tapping a row opens AdRedDetailActivity
 * with the entry's id and that type. Because the type is read during binding, setType has to be
 * called before the rows are bound.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belsavel.app.R;
import com.belsavel.app.activity.AdRedDetailActivity;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.AdRedList;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.widget.MyRecycleView;

public class AdRedListAdapter extends BaseRecyclerAdapter<AdRedList> {

    private RequestManager requestManager;

    /**
     * Null or empty means rows get no click listener and their address is hidden; otherwise rows
     * open the detail screen with this value.
     */
    private String type;

    public AdRedListAdapter(Context context) {
        super(context, 2);
        requestManager = Glide.with(context);
    }

    /**
     * Only rows bound after this call see the new value; rows already on screen keep the listener
     * and visibility they got when bound.
     */
    public void setType(String type){
        this.type = type;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(2131493035, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, AdRedList data, int position) {
        ItemHolder viewHolder = (ItemHolder) holder;
        // The avatar is cleared when the URL is empty, so a recycled holder does not keep showing
        // the picture from the entry it last displayed.
        if (!TextUtils.isEmpty(data.avatar)) {
            ImageLoader2.loadImageDefault(requestManager, viewHolder.avatar, data.avatar);
        } else {
            requestManager.clear(viewHolder.avatar);
        }
        viewHolder.nickName.setText(data.nickName);
        viewHolder.createTime.setText(data.createTime);
        viewHolder.tagName.setText(data.tagName);
        viewHolder.content.setText(data.content);
        viewHolder.categoryName.setText(data.categoryName);
        // INVISIBLE rather than GONE, so the address slot keeps its space and rows stay the same
        // height whether or not an address is present.
        if(TextUtils.isEmpty(data.address)){
            viewHolder.address.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.address.setVisibility(View.VISIBLE);
            viewHolder.address.setText(data.address);
        }

        // The highlight layout is shown with receiveText only when the entry flags it, and is
        // removed from layout (GONE) otherwise.
        if(data.highlight){
            viewHolder.highlightLayout.setVisibility(View.VISIBLE);
            viewHolder.receiveText.setText(data.receiveText);
        }else {
            viewHolder.highlightLayout.setVisibility(View.GONE);
        }

        // A fresh inner adapter is built on every bind, so the nested grid always reflects this
        // entry's imageList, laid out as four columns that fill top to bottom.
        BaseRecyclerAdapter<String> adapter = new AdRedIconItemAdapter(context);
        viewHolder.goodsList.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        adapter.replaceItems(data.imageList);

        // The nested list does not scroll on its own or take focus, so scrolling and focus stay
        // with the outer list.
        viewHolder.goodsList.setHasFixedSize(true);
        viewHolder.goodsList.setNestedScrollingEnabled(false);
        viewHolder.goodsList.setAdapter(adapter);
        viewHolder.goodsList.setFocusable(false);
        // With no type set, the address is hidden again, overriding what the address check above
        // chose, and no click listener is attached.
        if(TextUtils.isEmpty(type)){
            viewHolder.address.setVisibility(View.INVISIBLE);
        }else {
            //设置了类型时可进入详情
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's data and the current type, so the id sent
                    // is the one of the entry bound when the listener was set.
                    Intent intent = new Intent(context, AdRedDetailActivity.class);
                    intent.putExtra("id", data.id);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created so binding does no view
     * searches.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickName;
        TextView createTime;
        TextView tagName;

        MyRecycleView goodsList;

        TextView categoryName;
        TextView content;
        TextView address;

        RelativeLayout highlightLayout;

        TextView receiveText;

        ItemHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            nickName = view.findViewById(R.id.nick_name);
            createTime = view.findViewById(R.id.create_time);
            tagName = view.findViewById(R.id.tag_name);
            categoryName = view.findViewById(R.id.category_name);
            content = view.findViewById(R.id.content);
            address = view.findViewById(R.id.address);
            goodsList = view.findViewById(R.id.goods_list);
            highlightLayout = view.findViewById(R.id.highlight_layout);
            receiveText = view.findViewById(R.id.receive_text);
        }
    }

}

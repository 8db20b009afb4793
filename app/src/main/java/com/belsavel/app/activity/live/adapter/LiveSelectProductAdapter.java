/*
 * Shows cart items that can be chosen for a live stream. setDataList replaces the list and redraws
 * every row. onBindViewHolder fills a row from its item and sets a row listener that reports the
 * tap to the registered OnItemClickListener. The check mark shows isSelected() as it was at bind
 * time and changes only when the row is bound again.
 */
package com.belsavel.app.activity.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsavel.app.bean.ShoppingCarItem;
import com.belsavel.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart items to choose for a live stream, in the cart's row layout: each row shows its check mark,
 * cover, name, spec and price, and a tap on the row goes to the item listener.
 */
public class LiveSelectProductAdapter extends RecyclerView.Adapter<LiveSelectProductAdapter.ItemHolder> {

    private final Context context;
    /**
     * Starts empty and is never null, because setDataList swaps null for a new empty list, so
     * getItemCount and getItem need no null check.
     */
    private List<ShoppingCarItem.ListBean.ItemsBean> dataList = new ArrayList<>();
    private OnItemClickListener listener;

    public LiveSelectProductAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<ShoppingCarItem.ListBean.ItemsBean> dataList) {
        // The caller's list is kept as it is, not copied, so later changes to it appear after the
        // next notify.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so callers read and change the same objects the rows show.
     */
    public List<ShoppingCarItem.ListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public ShoppingCarItem.ListBean.ItemsBean getItem(int position) {
        // Out-of-range positions, including -1, return null instead of throwing; with 3 items, for
        // example, getItem(3) is null.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, which only supplies the layout parameters.
        return new ItemHolder(LayoutInflater.from(context).inflate(2131493078, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ShoppingCarItem.ListBean.ItemsBean item = dataList.get(position);
        holder.checkBox.setChecked(item.isSelected());
        Glide.with(context).load(item.getGoodsCoverUrl()).into(holder.coverImage);
        holder.goodsNameText.setText(item.getGoodsName());
        holder.specNameText.setText(item.getSpecKeyName());
        holder.priceText.setText(StringUtils.formatPrice(item.getShopPrice()));
        // A new listener is set on every bind and replaces the one from the holder's previous
        // item.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read from the holder at tap time, while item is the one captured
                // when the row was bound.
                listener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        ImageView coverImage;
        TextView goodsNameText;
        TextView specNameText;
        TextView priceText;

        ItemHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(2131296597);
            coverImage = itemView.findViewById(2131296614);
            goodsNameText = itemView.findViewById(2131297104);
            specNameText = itemView.findViewById(2131297192);
            priceText = itemView.findViewById(2131297166);
            // The row takes the tap; the check mark only shows the state.
            checkBox.setClickable(false);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the row's adapter position and the item bound to that row.
         */
        void onItemClick(int position, ShoppingCarItem.ListBean.ItemsBean item);
    }
}

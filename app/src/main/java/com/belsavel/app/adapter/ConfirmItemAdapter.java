/*
 * Shows a group's goods rows with a title, a count, SKU text, an HTML price and an optional icon.
 * When enabled, each row also shows an input box. Every text change in that box is reported to the
 * ResultListener as the outer position, the row's index and the full current text. Each holder
 * keeps the TextWatcher it attached, so a rebind can remove it before adding a new one.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.GoodsBean;
import com.belsavel.app.listener.ResultListener;
import com.belsavel.app.utils.ImageLoader2;
import com.bumptech.glide.Glide;

public class ConfirmItemAdapter extends BaseRecyclerAdapter<GoodsBean> {

    /**
     * Must be set before the user types in an enabled row, because the watcher calls it without a
     * check.
     */
    private ResultListener listener;
    //外层列表中的位置
    private int position;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * True by default; setEnabled changes only rows bound afterwards.
     */
    private boolean enabled = true;

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public ConfirmItemAdapter(Context context, int position) {
        super(context, 0);
        this.context = context;
        this.position = position;
    }

    /**
     * Leaves the outer position at its default of 0, so results from this adapter are reported
     * with outer position 0.
     */
    public ConfirmItemAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(inflater.inflate(2131493045, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, GoodsBean data, final int itemPosition) {
        final GoodsHolder viewHolder = (GoodsHolder) holder;
        // The count block is always shown and the stock text is always hidden in this list.
        viewHolder.countLayout.setVisibility(View.VISIBLE);
        viewHolder.title.setText(data.getTitle());
        viewHolder.numText.setText(data.getNumText());
        viewHolder.skuText.setText(data.getSkuText());
        viewHolder.stockText.setVisibility(View.GONE);
        viewHolder.priceText.setText(Html.fromHtml(data.getPriceText()));
        // The icon is loaded only when its URL is non-empty, using a RequestManager obtained for
        // this bind.
        if (!TextUtils.isEmpty(data.getLeftIcon())) {
            ImageLoader2.loadImageDefault(Glide.with(context), viewHolder.leftIcon, data.getLeftIcon());
        }

        //可填写时显示输入框, 并回传输入内容
        if (viewHolder.watcher != null) {
            // The previous watcher is removed first, so a recycled EditText does not also report
            // to the row it showed before and does not build up duplicate watchers.
            viewHolder.inputEdit.removeTextChangedListener(viewHolder.watcher);
            viewHolder.watcher = null;
        }
        if (enabled) {
            viewHolder.editLayout.setVisibility(View.VISIBLE);

            // The watcher captures this bind's itemPosition, so its reports always name the row
            // the holder is currently bound to.
            viewHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Sends the whole current text, not just the change. For example, typing in
                    // the third goods row of the second supplier calls onResult(1, 2, text).
                    listener.onResult(position, itemPosition, viewHolder.inputEdit.getText().toString());

                }
            };
            viewHolder.inputEdit.addTextChangedListener(viewHolder.watcher);
        } else {
            //其他时候, 隐藏
            viewHolder.editLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Besides the row's views, each holder keeps the watcher it has attached to its input box.
     */
    private class GoodsHolder extends RecyclerView.ViewHolder {

        ImageView leftIcon;

        TextView title;
        TextView skuText;
        TextView numText;

        LinearLayout countLayout;

        TextView priceText;
        TextView stockText;

        LinearLayout editLayout;
        EditText inputEdit;
        /**
         * The watcher currently attached to inputEdit, or null; bind uses it to detach the old
         * watcher before attaching a new one.
         */
        TextWatcher watcher;


        GoodsHolder(View view) {
            super(view);

            priceText = view.findViewById(R.id.price_text);
            title = view.findViewById(R.id.title);
            numText = view.findViewById(R.id.num_text);
            leftIcon = view.findViewById(R.id.left_icon);
            skuText = view.findViewById(R.id.sku_text);
            countLayout = view.findViewById(R.id.count_layout);
            stockText = view.findViewById(R.id.stock_text);
            inputEdit = view.findViewById(R.id.input_edit);
            editLayout = view.findViewById(R.id.edit_layout);
        }

    }

}

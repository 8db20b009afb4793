/*
 * Lists an order's expense lines, binding each item's left and right strings to two text views.
 * Both strings go through Html.fromHtml, so markup in them is shown as formatting, not as literal
 * tags.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.OrderDetailBean;

/**
 * 订单详情 - 订单价格
 */

public class OrderDetailMoneyAdapter extends BaseRecyclerAdapter<OrderDetailBean.ExpenseItemsBean> {

    public OrderDetailMoneyAdapter(Context context) {
        super(context, 0);
        // Sets the inherited context field. Binding in this adapter does not read it.
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MoneyViewHolder(inflater.inflate(2131493072, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, OrderDetailBean.ExpenseItemsBean item, int position) {
        MoneyViewHolder moneyHolder = (MoneyViewHolder) holder;

        moneyHolder.leftText.setText(Html.fromHtml(item.getLeftText()));
        moneyHolder.rightText.setText(Html.fromHtml(item.getRightText()));
    }

    /**
     * Holds the two text views of an expense line, found once per inflated row.
     */
    private class MoneyViewHolder extends RecyclerView.ViewHolder {

        TextView leftText;
        TextView rightText;

        MoneyViewHolder(View itemView) {
            super(itemView);

            leftText = itemView.findViewById(2131297129);
            rightText = itemView.findViewById(2131297119);
        }
    }
}

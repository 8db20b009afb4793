/*
 * Builds each order card in the order list. A card has a supplier name, a nested list of the
 * order's goods, a status text, a summary text and a row of action buttons generated from the
 * order's button data. Tapping a goods line opens OrderDetailActivity for that order. A button
 * click either runs its action at once, or first asks for confirmation in a dialog when the action
 * type is alert. handleAction then maps the action name to a call on the OrderListener set through
 * setActionListener.
 */
package com.belsavel.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belsavel.app.activity.OrderDetailActivity;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.OrderBean;
import com.belsavel.app.listener.OrderListener;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.DialogUtils;
import com.belsavel.app.widget.CountdownTextView;
import com.belsavel.app.widget.flowlayout.FlowLayout;

/**
 * 订单列表
 */

public class OrderListAdapter extends BaseRecyclerAdapter<OrderBean.ListBean> {

    private Context adapterContext;
    /**
     * Receives the order actions chosen in handleAction. The field is read when a button is used,
     * not when the row is bound.
     */
    private OrderListener actionListener;

    public OrderListAdapter(Context context) {
        super(context, 0);
        this.adapterContext = context;
        Glide.with(adapterContext);
    }

    /**
     * 订单按钮操作的监听
     */
    public void setActionListener(OrderListener actionListener) {
        this.actionListener = actionListener;
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(inflater.inflate(2131493073, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final OrderBean.ListBean item, int position) {
        final OrderViewHolder orderHolder = (OrderViewHolder) holder;

        //供应商名字
        orderHolder.supplierText.setText(Html.fromHtml(item.getSupplierName()));

        //订单条目
        ConfirmItemAdapter adapter = new ConfirmItemAdapter(adapterContext, position);
        // A new nested adapter is created on every bind and given the outer position, so a
        // recycled card never shows the goods of the order it held before.
        adapter.replaceItems(item.getItems());
        adapter.setEnabled(false);
        // A tap on any goods line, whatever its index, opens the detail page of the whole order.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int index, long itemId) {
                Intent intent = new Intent(adapterContext, OrderDetailActivity.class);
                // The id is turned into a String before it is stored under orderId, so the detail
                // screen receives a string extra.
                intent.putExtra("orderId", item.getId()+"");
                adapterContext.startActivity(intent);
            }
        });

        orderHolder.itemsList.setAdapter(adapter);
        // A staggered grid with a single span stacks the goods vertically like a plain list.
        orderHolder.itemsList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        orderHolder.itemsList.setHasFixedSize(true);
        // Nested scrolling is off so the inner list moves with the outer list instead of scrolling
        // on its own. It is also made non-focusable so it does not take focus from the outer list.
        orderHolder.itemsList.setNestedScrollingEnabled(false);
        orderHolder.itemsList.setFocusable(false);

        //订单状态
        orderHolder.statusText.setText(Html.fromHtml(item.getOrderStatusText()));

        //总金额
        orderHolder.summaryText.setText(Html.fromHtml(item.getSummaryText()));

        // Removes the previous bind's buttons first. Without this, a recycled card would add new
        // buttons after the old ones.
        orderHolder.buttonsLayout.removeAllViews();

        //Buttons
        for (final OrderBean.ListBean.ButtonsBean button : item.getButtons()) {
            // Buttons are added in the order returned by getButtons, one per entry.
            CountdownTextView buttonItem = createButton(button.getText());
            button.getAction();
            //绑事件
            bindButtonClick(buttonItem, button, item, position);
            //设置按钮样式
            if (TextUtils.isEmpty(button.getStyle())) {
                //黑字
                buttonItem.setTextColor(Color.parseColor("#303030"));
                // TextUtils.isEmpty is true for null or an empty string, which gives this dark
                // button. Any non-empty style, whatever its value, gives the red one.
                buttonItem.setBackgroundResource(2131230932);
            } else {
                //红字
                buttonItem.setTextColor(Color.parseColor("#D4000C"));
                buttonItem.setBackgroundResource(2131230933);
            }
            orderHolder.buttonsLayout.addView(buttonItem);
        }
    }

    /**
     * 绑定按钮点击事件
     */
    private void bindButtonClick(CountdownTextView button, final OrderBean.ListBean.ButtonsBean buttonData,
                                 final OrderBean.ListBean itemData, final int position) {
        // The action is fetched when the button is clicked, not when it is created.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final OrderBean.ListBean.ButtonsBean.ActionBean action = buttonData.getAction();
                // Only the exact type alert asks first: confirm runs the action and then closes
                // the dialog, and cancel only closes it. Every other type runs the action at once.
                if (action.getType().equals("alert")) {
                    DialogUtils.createChoiceDialog(adapterContext, action.getTitle(), action.getMessage(),
                            action.getConfirmTitle(), action.getCancelTitle(), false,
                            (dialog1, which) -> {
                                handleAction(action, itemData, position);
                                dialog1.dismiss();
                            }, (dialog12, which) -> {
                                dialog12.dismiss();
                            }).show();
                } else {
                    handleAction(action, itemData, position);
                }
            }
        });
    }

    /**
     * Maps an action name to a listener call, and names not listed do nothing. Pay and complete
     * pass the whole order, cancel and delete pass only its id, and all four also pass the row
     * position. Logistics passes only the order.
     */
    private void handleAction(OrderBean.ListBean.ButtonsBean.ActionBean action, OrderBean.ListBean itemData, int position) {
        switch (action.getName()) {
            case "trade_pay": //订单立即支付
                actionListener.onOrderItemAction(itemData, position);
                break;
            case "trade_cancel": //取消订单
                actionListener.onCancelOrder(itemData.getId(),position);
                break;
            case "trade_delivery_reminded": //提醒发货
                // This case only shows a toast and makes no listener call.
                Toast.makeText(adapterContext, "提醒发货成功", Toast.LENGTH_SHORT).show();
                break;
            case "trade_complete": //确定收货
                actionListener.onCompleteOrder(itemData, position);
                break;
            case "trade_delivery_info": //查看物流
                actionListener.onShowLogistics(itemData);
                break;
            case "trade_delete": //删除订单
                actionListener.onDeleteOrder(itemData.getId(), position);
                break;
        }
    }

    /**
     * 订单状态数据项ViewHolder
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView supplierText;
        TextView statusText;
        RecyclerView itemsList;
        TextView summaryText;
        FlowLayout buttonsLayout;

        OrderViewHolder(View itemView) {
            super(itemView);
            supplierText = itemView.findViewById(2131297117);
            statusText = itemView.findViewById(2131297148);
            itemsList = itemView.findViewById(2131296877);
            summaryText = itemView.findViewById(2131297145);
            LinearLayout buttonList = itemView.findViewById(2131296687);
            buttonsLayout = itemView.findViewById(2131296486);
        }
    }

    /**
     * 创建一个新的Button
     */
    private CountdownTextView createButton(String text) {
        // Each button is 73 by 25 dp with a 13 dp left margin, converted through
        // DensityUtils.dp2px. setTextSize(float) takes scaled pixels, so 12 follows the user's
        // font scale.
        CountdownTextView button = new CountdownTextView(adapterContext);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(DensityUtils.dp2px(73.0F),
                DensityUtils.dp2px(25.0F));
        // Only the left margin is set, so the gap comes before every button, including the first.
        params.setMargins(DensityUtils.dp2px(13.0F), 0,0,0);
        button.setLayoutParams(params);
        button.setTextSize(12);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        return button;
    }

}

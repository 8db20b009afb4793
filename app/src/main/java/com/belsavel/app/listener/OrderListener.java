package com.belsavel.app.listener;

import com.belsavel.app.bean.OrderBean;

/**
 * Item callbacks pass the OrderBean.ListBean directly. Cancel and delete callbacks pass plain
 * ints.
 */
public interface OrderListener {
    void onCancelOrder(int orderId, int position);

    void onShowLogistics(OrderBean.ListBean order);

    void onOrderItemAction(OrderBean.ListBean order, int actionIndex);

    void onDeleteOrder(int orderId, int position);

    void onCompleteOrder(OrderBean.ListBean order, int position);


}

package com.belsavel.app.listener;

import com.belsavel.app.bean.OrderBean;

/**
 * Item callbacks pass the OrderBean.ListBean directly. Update and status callbacks pass plain
 * ints.
 */
public interface OrderListener {
    void onOrderUpdate(int position, int status);

    void onOrderItemClick(OrderBean.ListBean order);

    void onOrderItemAction(OrderBean.ListBean order, int actionIndex);

    void onOrderStatusChange(int orderType, int status);

    void onOrderItemChange(OrderBean.ListBean order, int position);


}

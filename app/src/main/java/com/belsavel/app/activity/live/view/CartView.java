/*
 * Cart screen callbacks: show the cart's item entries, or report that the cart was emptied.
 */
package com.belsavel.app.activity.live.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.ShoppingCarItem;

import java.util.List;

public interface CartView extends BaseView {

    void showCartItems(List<ShoppingCarItem.ListBean.ItemsBean> items);

    void onCartCleared();

}

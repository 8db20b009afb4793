/*
 * Callbacks for a whole updated cart, or for one item's new quantity.
 */
package com.belsavel.app.listener;

import com.belsavel.app.bean.ShopCarBody;

public interface CartListener {
    void onCartUpdate(ShopCarBody cart);

    void onCartChange(int position, int num);
}

/*
 * Write-only request naming the cart ids to remove and whether to move them to favorites;
 * moveToFavorites is false unless set.
 */
package com.belsavel.app.bean;

import java.util.List;

public class ShoppingCarDeleteBody {
    private List<Integer> cartIds;
    private boolean moveToFavorites;

    public void setCartIds(List<Integer> cartIds) {
        this.cartIds = cartIds;
    }

    public void setMoveToFavorites(boolean moveToFavorites) {
        this.moveToFavorites = moveToFavorites;
    }
}

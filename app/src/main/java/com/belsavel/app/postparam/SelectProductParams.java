/*
 * Request body carrying the ids of the selected goods.
 */
package com.belsavel.app.postparam;

import java.util.List;

public class SelectProductParams {
    private List<String> goodsIds;

    public void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }
}

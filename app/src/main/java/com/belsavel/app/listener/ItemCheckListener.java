package com.belsavel.app.listener;

/**
 * Activity、Fragment、RecyclerView、ListView等外部部件向适配器或其它内部对象的各个View及其他元素
 * 发送业务事件
 */

public interface ItemCheckListener {

    void onItemCheckChanged(int position, boolean checked);

    /**
     * Count callbacks pass two ints, position and count. The check and delete callbacks pass only
     * one.
     */
    void onCountDecreased(int position, int count, boolean checked);

    void onItemDelete(int cartId, boolean moveToFavorites);

    void onCountIncreased(int position, int count, boolean checked);
}

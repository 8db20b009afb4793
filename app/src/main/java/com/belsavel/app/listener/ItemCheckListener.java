package com.belsavel.app.listener;

/**
 * Activity、Fragment、RecyclerView、ListView等外部部件向适配器或其它内部对象的各个View及其他元素
 * 发送业务事件
 */

public interface ItemCheckListener {

    void onAllChecked(int position, boolean checked);

    /**
     * Item callbacks pass two indexes, position and position1. The all-callbacks pass only one.
     */
    void onItemChecked(int position, int position1, boolean checked);

    void onAllUnchecked(int position, boolean checked);

    void onItemUnchecked(int position, int position1, boolean checked);
}

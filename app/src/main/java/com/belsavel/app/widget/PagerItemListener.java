/*
 * Callbacks for a paged grid: page switches and item taps within a page.
 */
package com.belsavel.app.widget;

import android.view.View;

/**
 * 监听翻页与每一页的点击事件
 */
public interface PagerItemListener {

    void onPageChanged(int newPosition);

    void onItemClick(View child, int posInPage);
}

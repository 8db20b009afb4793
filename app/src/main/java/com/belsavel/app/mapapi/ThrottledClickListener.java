/*
 * Ignores clicks that arrive within 500 ms of the last accepted click on the same listener
 * instance, and passes the others on to onSafeClick.
 */
package com.belsavel.app.mapapi;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Example: a click accepted at time 1000 sets lastClickTime; a click at 1400 differs by
        // 400 and is dropped; a click at 1500 passes. The first click always passes because
        // lastClickTime starts at 0.
        if (now - lastClickTime < getClickInterval()) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    /**
     * 重写该方法实现安全的点击事件监听
     */
    public abstract void onSafeClick(View v);

    /**
     * 操作间隔
     */
    private int getClickInterval() {
        return 500;
    }
}

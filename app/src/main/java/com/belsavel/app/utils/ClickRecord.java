/*
 * Holds one id and the time of its last accepted click, checked by ClickGuard.
 */
package com.belsavel.app.utils;

public class ClickRecord{

    /** 按钮控件的id */
    private int id;
    /** 上次点击的时间，单位毫秒 */
    private long lastTime;
    public ClickRecord(int id){
        this.id = id;
        this.lastTime = System.currentTimeMillis();
    }

    /** 是否重复点击 */
    public boolean isRapidRepeat() {
        long now = System.currentTimeMillis();
        // For example, with creation at 0 ms, a click at 300 ms is rapid and leaves lastTime
        // unchanged. A click at 600 ms passes, since 600 > 500, and moves lastTime to 600.
        if (now - lastTime > 500l) {
            lastTime = now;
            return false;
        } else {
            return true;
        }
    }

    public int getId(){
        return id;
    }
}

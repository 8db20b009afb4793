/*
 * Callback that reports a click on the item at a position.
 */
package com.belsavel.app.listener;

public interface PositionListener {
    void onPositionClick(int position);

}

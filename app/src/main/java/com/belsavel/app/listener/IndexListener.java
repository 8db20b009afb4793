/*
 * Callback that reports which index is now selected.
 */
package com.belsavel.app.listener;

public interface IndexListener {
    void onIndexSelected(int currentIndex);
}

/*
 * Single no-argument callback that reports an action took place.
 */
package com.belsavel.app.listener;

public interface ActionListener {
    void onAction();
}

package com.belsavel.app.listener;

public interface StatusListener {


    /**
     * Single callback that reports an int result together with a message string.
     */
    void onResult(int result, String msg);
}

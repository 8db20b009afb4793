package com.belsavel.app.listener;

public interface StatusListener {


    /**
     * Single callback that reports a picked category's id together with its name.
     */
    void onCategoryPicked(int categoryId, String title);
}

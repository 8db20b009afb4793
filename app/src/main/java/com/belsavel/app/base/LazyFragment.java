/*
 * Calls loadData every time the fragment's user-visible hint becomes true, and tracks the current
 * visibility in userVisible. Subclasses can override onUserVisible or onUserInvisible to change
 * this.
 */
package com.belsavel.app.base;

import android.support.v4.app.Fragment;

public abstract class LazyFragment extends Fragment {
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    protected void onUserVisible() {
        loadData();
    }

    protected void onUserInvisible() {
    }

    protected abstract void loadData();

    protected boolean userVisible;

    public LazyFragment() {
        getClass().getSimpleName();
    }

}

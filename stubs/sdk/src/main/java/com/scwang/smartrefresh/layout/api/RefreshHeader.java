// Stand-in for SmartRefreshLayout 1.1.x (not served): a view shown above the content while pulling down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** Called with one of the SmartRefreshLayout.STATE_* values. */
    void onStateChanged(int state);
}

// Stand-in for SmartRefreshLayout 1.1.x (not served): a view shown below the content while pulling up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** Called with one of the SmartRefreshLayout.STATE_* values. */
    void onStateChanged(int state);
}

// Stand-in for SmartRefreshLayout 1.1.x (not served): the refresh layout as its listeners and callers see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends a running refresh and moves the header back out of sight. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more and moves the footer back out of sight. */
    RefreshLayout finishLoadMore();

    /** Whether pulling up at the end of the content asks for more. */
    RefreshLayout setEnableLoadMore(boolean enabled);
}

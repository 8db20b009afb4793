/*
 * Shows two lists fed by FollowListPresenter: a horizontal strip of history lives and a pageable
 * follow list, each with its own empty view. onActivityCreated builds both adapters before
 * starting the first loads, and results come back through showHistoryList, showFollowList and
 * showMessage. Pull to refresh reloads both lists from the first page, while load more fetches
 * only the next follow page. Each follow result or error message stops both refresh indicators.
 */
package com.belsavel.app.activity.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsavel.app.R;
import com.belsavel.app.activity.live.adapter.FollowAdapter;
import com.belsavel.app.activity.live.adapter.FollowLiveHistoryAdapter;
import com.belsavel.app.activity.live.presenter.FollowListPresenter;
import com.belsavel.app.activity.live.view.FollowListView;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.bean.FollowBean;
import com.belsavel.app.bean.HistoryLiveBean;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.widget.RecyclerViewEmptySupport;

import java.util.List;

public class FollowFragment extends BaseFragment<FollowListPresenter> implements FollowListView, OnRefreshLoadMoreListener {

    @BindView(R.id.rvHistory)
    RecyclerViewEmptySupport rvHistory;
    @BindView(R.id.ivEmptyHistory)
    TextView ivEmptyHistory;
    @BindView(R.id.llHistory)
    LinearLayout llHistory;
    @BindView(R.id.rvFollow)
    RecyclerViewEmptySupport rvFollow;
    @BindView(R.id.llEmptyFollow)
    LinearLayout llEmptyFollow;

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    private FollowLiveHistoryAdapter historyAdapter;
    private FollowAdapter followAdapter;


    public static FollowFragment newInstance() {
        return new FollowFragment();
    }


    @Override
    protected int getLayoutId() {
        return 2131493004;
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {

    }

    @Override
    protected FollowListPresenter createPresenter() {
        return new FollowListPresenter(this);
    }

    @Override
    public void showHistoryList(List<HistoryLiveBean> historyLiveList) {
        // Replaces the whole history strip; historyAdapter is used without a check, so this must
        // not run before onActivityCreated builds it.
        historyAdapter.setItems(historyLiveList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        historyAdapter = new FollowLiveHistoryAdapter(context);
        rvHistory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvHistory.setAdapter(historyAdapter);
        rvHistory.setEmptyView(ivEmptyHistory);

        followAdapter = new FollowAdapter(context);
        rvFollow.setLayoutManager(new LinearLayoutManager(context));
        rvFollow.setAdapter(followAdapter);
        rvFollow.setEmptyView(llEmptyFollow);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Loads start only after both adapters exist, since the result callbacks use them without
        // null checks.
        presenter.loadHistoryLives();
        presenter.loadFollowList(true);

        historyAdapter.setOnItemClickListener((position, view) -> {
            HistoryLiveBean liveBean = historyAdapter.getItem(position);
            if (liveBean != null) {

                // Status 1 opens the audience live screen and status 3 the anchor home page, both
                // by liveId; any other status does nothing on tap.
                if (liveBean.getLiveStatus() == 1) {

                    IntentLauncher.startAudienceLive(context, liveBean.getLiveId());

                } else if (liveBean.getLiveStatus() == 3) {

                    IntentLauncher.startAnchorHomePage(context, liveBean.getLiveId());
                }
            }
        });


        followAdapter.setOnItemClickListener((position, view) -> {

            FollowBean bean = followAdapter.getItem(position);
            if (bean != null) {
                IntentLauncher.startAnchorHomePage(context, bean.getLiveId());
            }


        });

    }


    @Override
    public void showFollowList(boolean refresh, List<FollowBean> followList, boolean hasNext) {

        // refresh true replaces the list with the first page; false appends the next page.
        if (refresh) {
            followAdapter.setItems(followList);
        } else {
            followAdapter.appendItems(followList);
        }

        // Load more stays enabled only while the presenter reports another page.
        if (hasNext) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }

        // Both indicators are finished, so this one callback serves refresh and load-more results
        // alike.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadHistoryLives();
        presenter.loadFollowList(true);
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // false asks for the next page, which showFollowList appends.
        presenter.loadFollowList(false);
    }


    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, so both indicators stop.
        super.showMessage(msg);
        // The null check covers a message that arrives while the layout field is unset.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
}

/*
 * Shows one category of live rooms in a two-column grid with pull-to-refresh and paging, fetched
 * through LiveListPresenter. The first page is requested with true, pull-to-refresh repeats that,
 * and load-more passes false. Results come back through showLiveListPage, which replaces or
 * appends items and switches further paging on or off. Tapping a room opens either the audience
 * view or the anchor's home page, depending on its live status.
 */
package com.belsavel.app.activity.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsavel.app.R;
import com.belsavel.app.activity.live.adapter.LiveListAdapter;
import com.belsavel.app.activity.live.presenter.LiveListPresenter;
import com.belsavel.app.activity.live.view.LiveListView;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.widget.GridMainItemDecoration;
import com.belsavel.app.widget.RecyclerViewEmptySupport;

import java.util.List;

public class LiveListFragment extends BaseFragment<LiveListPresenter> implements LiveListView, OnRefreshLoadMoreListener {

    private LiveListAdapter liveListAdapter;

    @BindView(R.id.rvLiveList)
    RecyclerViewEmptySupport rvLiveList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    /**
     * Read from the arguments in onActivityCreated; it stays 0 when no arguments were set.
     */
    private int categoryId;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter(this);
    }

    /**
     * Storing categoryId in the arguments lets it survive the system recreating the fragment.
     */
    public static LiveListFragment newInstance(int categoryId){
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getArguments()!=null){
            categoryId = getArguments().getInt("categoryId");
        }
        liveListAdapter = new LiveListAdapter(context);
        // The span count of 2 is repeated in GridMainItemDecoration, which also receives 10 dp
        // converted to pixels.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
        rvLiveList.setLayoutManager(linearLayoutManager);
        rvLiveList.setEmptyView(rlEmpty);
        rvLiveList.addItemDecoration(new GridMainItemDecoration(2, DensityUtils.dp2px(context, 10.0F), true));
        rvLiveList.setAdapter(liveListAdapter);

        presenter.loadLiveList(categoryId, true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        //跳转到直播间
        liveListAdapter.setOnItemClickListener((position, v)->{
            LiveBean liveBean = liveListAdapter.getItem(position);
            if(liveBean!=null){
                // Status 1 opens the audience room; any other value opens the anchor's home page
                // with the same liveId.
                if(liveBean.getLiveStatus()==1){
                    IntentLauncher.startAudienceLive(context, liveBean.getLiveId());
                }else{
                    //主页

                    IntentLauncher.startAnchorHomePage(context, liveBean.getLiveId());
                }
            }
        });
    }


    @Override
    public void showLiveListPage(boolean more, List<LiveBean> data, boolean hasNextPage) {
        // True replaces the adapter's items with data; false appends data to the current list.
        if(more){
            liveListAdapter.setItems(data);
        }else {
            liveListAdapter.appendItems(data);
        }

        // Both indicators are finished whichever one started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Load-more stays enabled only while another page is reported. For example, hasNextPage
        // false on the last page disables further paging.
        if(hasNextPage){
            mRefreshLayout.setEnableLoadMore(true);
        }else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadLiveList(categoryId, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadLiveList(categoryId, false);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Stopping the indicators here too means a request that ends in a message rather than a
        // page does not leave a spinner running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}

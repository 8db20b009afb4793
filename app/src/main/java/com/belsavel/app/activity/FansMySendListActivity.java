/*
 * Shows a paged list of AdRedList items with pull-to-refresh and load-more, under the header title
 * set in onCreate. onCreate binds the views, wires the refresh listeners and asks the presenter
 * for page 1. Every request goes through loadRedEnvelopes using the shared pageNum and pageSize. A
 * loaded page arrives in onAdRedLoaded, which adds it to allItems (cleared first on page 1),
 * switches between the list and the empty view, and sets hasMore from the page's size. A failure
 * ends in showMessage, which moves pageNum back to shownPage.
 */
package com.belsavel.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsavel.app.activity.presenter.CountPresenter;
import com.belsavel.app.activity.view.AdRedInfoView;
import com.belsavel.app.adapter.AdRedListAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.AdRedBean;
import com.belsavel.app.bean.AdRedList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我发布的粉丝红包列表
 */
public class FansMySendListActivity extends BaseActivity<CountPresenter> implements AdRedInfoView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(com.belsavel.app.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The 1-based page number sent with the next request. Refresh sets it to 1, and load-more adds
     * one before the request is sent.
     */
    private int pageNum = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    /**
     * This is both the requested page size and the threshold for deciding whether another page
     * exists.
     */
    private int pageSize = 20;
    /**
     * Load-more only sends a request while this is true. It is recomputed after each successful
     * page.
     */
    private boolean hasMore = true;
    /**
     * allItems builds up every loaded page for the adapter, while pageItems holds only the latest
     * page for the hasMore check.
     */
    private ArrayList<AdRedList> allItems = new ArrayList<>();
    private ArrayList<AdRedList> pageItems = new ArrayList<>();
    private AdRedListAdapter adapter;

    public FansMySendListActivity() {
        new HashMap<>();
    }

    /**
     * Sends whatever pageNum currently holds, so callers must set pageNum before calling this.
     */
    private void loadRedEnvelopes() {
        presenter.loadCount(pageNum, pageSize);
    }

    /**
     * 设置下拉刷新、上拉加载监听并初始化列表
     */
    private void initRefreshList() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onAdRedLoaded clear allItems instead of appending to
                // it.
                pageNum = 1;
                loadRedEnvelopes();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (hasMore) {
                    // pageNum moves ahead before the request. If the request fails, showMessage
                    // sets it back to shownPage.
                    pageNum++;
                    loadRedEnvelopes();
                } else {
                    // No request is sent here, so the indicators are stopped at once instead of
                    // waiting for a result.
                    showToast("暂无更多");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        adapter = new AdRedListAdapter(context);
        mRecycleView.setAdapter(adapter);
        // The adapter starts out with allItems, which is empty until the first page loads.
        adapter.replaceItems(allItems);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because the header and list setup that follows use the bound
        // view fields.
        ButterKnife.bind(this);
        adaptStatusBar();
        commonHeadTitle.setText("我发布的粉丝红包");
        // The adapter and listeners are created before the first request, so the adapter exists
        // when results come in.
        initRefreshList();
        loadRedEnvelopes();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onAdRedLoaded(BaseModel<AdRedBean> data) {
        if (data.getErrcode() == 0) {
            // A first page replaces the list, while any later page is appended.
            if (pageNum == 1) {
                this.allItems.clear();
            }
            this.pageItems.clear();
            // A null or empty list leaves pageItems empty, so nothing is appended.
            if (data.getData().getList() != null && data.getData().getList().size() != 0) {
                this.pageItems.addAll(data.getData().getList());
                this.allItems.addAll(pageItems);
            }
            adapter.replaceItems(allItems);
            adapter.notifyDataSetChanged();
            // The empty view shows only when no page so far has produced any items.
            if (allItems == null || allItems.size() == 0) {
                //没有条目，显示缺省
                tvEmptyDes.setText("暂无信息");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                //有条目，显示条目列表
                adapter.replaceItems(allItems);
                adapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            }
            // With pageSize 20, a page of 20 items keeps hasMore true, while a page of 7 sets it
            // false and stops further load-more requests.
            if (pageItems.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // shownPage is updated only after a successful page. For example, if page 2 fails,
            // pageNum goes back to 1.
            shownPage = pageNum;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    protected CountPresenter createPresenter() {
        // The presenter is given this activity as its view.
        return new CountPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_my_send_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in onAdRedLoaded: the page goes back to the one that
        // the list shows and both indicators stop.
        super.showMessage(msg);
        pageNum = shownPage;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

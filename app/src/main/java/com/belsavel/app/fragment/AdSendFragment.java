/*
 * Shows one category's ad records as a paged list with pull-to-refresh and load-more. The type
 * argument picks which presenter call loads the pages: "ad" or "fans". Any other type loads
 * nothing. newInstance stores the category id and the type in the arguments, which
 * onArgumentsReady reads back. onCreateView binds the views, sets up the list and requests page 1.
 * showAdRedDetail merges each page and decides whether more pages exist, and shownPage records the
 * last page that succeeded so a failed request can fall back to it.
 */
package com.belsavel.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsavel.app.R;
import com.belsavel.app.adapter.AdRedListAdapter;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.AdRedBean;
import com.belsavel.app.bean.AdRedList;
import com.belsavel.app.fragment.presenter.BalancePresenter;
import com.belsavel.app.fragment.view.AdDetailView;

import java.util.ArrayList;

public class AdSendFragment extends BaseFragment<BalancePresenter> implements AdDetailView {
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvEmptyDes)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    Unbinder unbinder;
    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Must come from the arguments before requestData runs; a switch on a null string throws
     * NullPointerException.
     */
    private String type;
    private int pageNum = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    /**
     * A page with fewer rows than this marks the end of the data.
     */
    private int pageSize = 20;
    private boolean hasMore = true;
    /**
     * Falls back to 1 when the arguments have no "id".
     */
    private int categoryId;
    private AdRedListAdapter adapter;
    /**
     * dataList holds every row loaded since page 1, and pageDataList holds only the last page.
     */
    private ArrayList<AdRedList> dataList = new ArrayList<>();
    private ArrayList<AdRedList> pageDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_send;
    }

    @Override
    protected void initData() {

    }

    private void requestData() {
        switch (type) {
            case "ad":
                presenter.loadBalanceSummary(pageNum, pageSize, categoryId);
                break;
            case "fans":
                presenter.loadBalanceRecords(pageNum, pageSize, categoryId);
            default:
                break;
        }
    }

    private void initRefreshAndList() {
        // Pull-to-refresh restarts from page 1; the indicator stops only when a response or an
        // error arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                pageNum = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // For example, if page 2 came back with 20 rows, hasMore is true and this requests
                // page 3.
                if (hasMore) {
                    pageNum++;
                    requestData();
                } else {
                    showToast("暂无更多");
                    // No request is sent here, so both indicators are stopped at once.
                    AdSendFragment.this.refreshLayout.finishRefresh();
                    AdSendFragment.this.refreshLayout.finishLoadMore();
                }
            }
        });
        adapter = new AdRedListAdapter(context);
        mRecycleView.setAdapter(adapter);
        // Passes the shared list and the type to the adapter, so the arguments must have been read
        // before onCreateView.
        adapter.replaceItems(dataList);
        adapter.setType(type);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initRefreshAndList();
        // Every new view starts again from page 1.
        pageNum = 1;
        requestData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public static AdSendFragment newInstance(int categoryId, String type) {
        AdSendFragment fragment = new AdSendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", categoryId);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BalancePresenter createPresenter() {
        return new BalancePresenter(this);
    }

    @Override
    protected void onArgumentsReady(Bundle extras) {
        super.onArgumentsReady(extras);
        categoryId = extras.getInt("id", 1);
        type = extras.getString("type");
    }

    @Override
    public void showAdRedDetail(BaseModel<AdRedBean> beanRespone) {
        if (beanRespone.getErrcode() == 0) {
            // Page 1 replaces the list and later pages append to it. For example, pages of 20 and
            // then 7 rows give 27 rows and set hasMore to false.
            if (pageNum == 1) {
                dataList.clear();
            }
            pageDataList.clear();
            // A null or empty page adds nothing; on page 1 this leaves the list empty and shows
            // the empty view.
            if (beanRespone.getData().getList() != null && beanRespone.getData().getList().size() != 0) {
                pageDataList.addAll(beanRespone.getData().getList());
                dataList.addAll(pageDataList);
            }
            adapter.replaceItems(dataList);
            adapter.notifyDataSetChanged();

            if (dataList == null || dataList.size() == 0) {
                tvEmptyDes.setText("暂无信息");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                adapter.replaceItems(dataList);
                adapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            }

            if (pageDataList.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }

            // Updated only on success, so a failure falls back to the last page that was actually
            // shown.
            shownPage = pageNum;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in showAdRedDetail: the page goes back to the one
        // that the list shows and both indicators stop.
        super.showMessage(msg);
        pageNum = shownPage;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}

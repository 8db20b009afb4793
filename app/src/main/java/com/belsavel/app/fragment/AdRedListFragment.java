/*
 * Shows a paged, pull-to-refresh list of records for one category, whose id comes from the
 * fragment arguments. Refresh and load-more ask the presenter for a page with the page number,
 * page size and a query holding categoryId. A successful response comes back through
 * showAdRedList, which merges the page into the list and decides whether more pages exist. A
 * failure comes back through showMessage, which resets page to the last page that was shown. Views
 * have to be bound by ButterKnife before initViews runs, because initViews uses them.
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
import com.belsavel.app.fragment.presenter.RecordPresenter;
import com.belsavel.app.fragment.view.AdListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdRedListFragment extends BaseFragment<RecordPresenter> implements AdListView {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_emptyDes)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Read from the "id" argument, and 1 when that argument is missing.
     */
    private int categoryId;
    /**
     * The page last requested, which can be ahead of shownPage while a request is still pending.
     */
    private int page=1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    /**
     * A response shorter than this ends paging: 20 items keep hasMore true, 7 or 0 set it false.
     */
    private int pageSize=20;
    private boolean hasMore=true;
    private AdRedListAdapter adapter;

    /**
     * Every item loaded since the last page-1 response; this list is what the adapter shows.
     */
    private ArrayList<AdRedList> dataList = new ArrayList<>();

    /**
     * Only the items from the most recent response, kept to test its size against pageSize.
     */
    private ArrayList<AdRedList> pageList = new ArrayList<>();

    /**
     * Filled in onArgumentsReady, which has to run before the first request so categoryId is sent.
     */
    private Map<String, Object> queryParams = new HashMap<>();

    private void initViews() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Going back to page 1 makes showAdRedList clear dataList instead of appending to
                // it.
                page = 1;
                presenter
                        .loadRecordPage(page, pageSize, queryParams);

            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(
                    RefreshLayout layout) {
                if (hasMore) {
                    // The page goes up before the request. If it fails, showMessage brings it
                    // back: shownPage 2, load-more asks for 3, failure returns page to 2.
                    page++;
                    presenter.
                            loadRecordPage(page, pageSize, queryParams);
                } else {
                    showToast("暂无更多");
                    // No request is made here, so both indicators are stopped directly.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        adapter = new AdRedListAdapter(this.context);
        adapter.setType("ad");
        // 设置RecycleView适配器
        mRecycleView.setAdapter(adapter);


        // 填充列表数据
        adapter.replaceItems(dataList);

        // 设置RecyclerView布局格式，列表模式
        mRecycleView.setLayoutManager(new LinearLayoutManager(this.context));
        // 提升RecyclerView性能
       mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);

    }

    @Override
    public void showAdRedList(BaseModel<AdRedBean> model) {
        // Only errcode 0 is handled; any other code returns without touching the list or the
        // indicators.
        if (model.getErrcode() == 0) {
            // A page-1 response replaces the list; later pages are appended.
            if (page == 1) {
                dataList.clear();
            }
            pageList.clear();
            // A null or empty page adds nothing, so dataList keeps the earlier pages.
            if (model.getData().getList() != null && model.getData().getList().size() != 0) {
                pageList.addAll(model.getData().getList());
                dataList.addAll(pageList);
            }
            adapter.replaceItems(dataList);
            adapter.notifyDataSetChanged();

            // An empty result after a refresh shows the empty view and hides the list.
            if (dataList != null && dataList.size() != 0) {
                adapter.replaceItems(dataList);
                adapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {
                tvEmptyDes.setText("暂无信息");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
            if (pageList.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // Recorded only after success, so showMessage can roll back to the page the list
            // really shows.
            shownPage = page;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void loadData() {
        // the pager shows its first page before the page's view (and presenter) exists
        if (presenter != null) presenter.loadRecordPage(page, pageSize, queryParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view=super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initViews, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Loads only when the page is visible; loadData otherwise runs when it becomes visible.
        if (userVisible) loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the views to null, which is why showMessage checks refreshLayout before
        // using it.
        unbinder.unbind();
    }

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter(this);
    }


    public static AdRedListFragment newInstance(int cateId) {
        AdRedListFragment fragment = new AdRedListFragment();
        Bundle bundle = new Bundle();
        // Stored under "id", the key onArgumentsReady reads back.
        bundle.putInt("id", cateId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onArgumentsReady(Bundle args) {
        super.onArgumentsReady(args);
        this.categoryId = args.getInt("id", 1);
        queryParams.put("categoryId", categoryId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in showAdRedList: the page goes back to the one that
        // the list shows and both indicators stop.
        super.showMessage(msg);
        page = shownPage;
        // A failure can arrive after onDestroyView has cleared the views.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}

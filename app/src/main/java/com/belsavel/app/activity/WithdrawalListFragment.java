/*
 * Shows one type of withdrawal record in a list with pull to refresh and load more. onCreateView
 * binds the views, sets up the list and listeners and requests the first page. Refresh resets page
 * to 1; load more moves to the next page while hasMore is true. On a zero code,
 * onWithdrawalListLoaded replaces or extends the list, switches the empty view, sets hasMore and
 * records shownPage. Failures come through showMessage instead. Both paths stop the refresh and
 * load-more indicators.
 */
package com.belsavel.app.activity;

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

import com.belsavel.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsavel.app.activity.presenter.RecordPresenter;
import com.belsavel.app.activity.view.WithdrawalView;
import com.belsavel.app.adapter.WithdrawalListAdapter;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.WithdrawalListBean;

import java.util.ArrayList;

public class WithdrawalListFragment extends BaseFragment<RecordPresenter> implements WithdrawalView {

    /**
     * The page being requested, starting at 1.
     */
    private int page = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    /**
     * A reply with fewer than 20 rows ends paging.
     */
    private int pageSize = 20;
    /**
     * Starts true so that the first load more can request page 2.
     */
    private boolean hasMore = true;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private WithdrawalListAdapter adapter;

    /**
     * All rows gathered across pages; the adapter is given this list.
     */
    private ArrayList<WithdrawalListBean.ListBean> list = new ArrayList<>();
    /**
     * Only the rows of the latest reply, used to judge whether that page was full.
     */
    private ArrayList<WithdrawalListBean.ListBean> pageList = new ArrayList<>();

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private String type;
    /**
     * Kept so that onDestroyView can release the bindings.
     */
    Unbinder unbinder;


    @Override
    protected void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        // The type stored by newInstance; every request sends it.
        type = arguments.getString("type");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return 2131492962;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first, because setupViews uses mRecycleView and refreshLayout.
        unbinder = ButterKnife.bind(this, root);
        setupViews();
        loadRecords();
        return root;
    }

    /**
     * 加载数据
     */
    private void loadRecords() {
        presenter.loadRecords(page, pageSize, type);
    }

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter(WithdrawalListFragment.this);
    }

    /**
     * The type is kept in the arguments bundle, which the framework restores when it re-creates
     * the fragment.
     */
    public static WithdrawalListFragment newInstance(String type) {
        final WithdrawalListFragment fragment = new WithdrawalListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupViews() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        adapter = new WithdrawalListAdapter(context);
        mRecycleView.setAdapter(adapter);
        // The adapter gets the shared list before any data arrives, so it starts empty.
        adapter.replaceItems(list);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // onWithdrawalListLoaded clears the list for page 1 before adding the new rows.
                page = 1;
                loadRecords();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    // Advanced before the request; a failed request sets it back in showMessage.
                    page++;
                    loadRecords();
                } else {
                    // No request is made here, so the indicators are stopped at once; no reply
                    // will come to stop them.
                    showToast("暂无更多");
                    WithdrawalListFragment.this.refreshLayout.finishRefresh();
                    WithdrawalListFragment.this.refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onWithdrawalListLoaded(BaseModel<WithdrawalListBean> model) {
        if (model.getErrcode() == 0) {
            // Page 1 replaces the list and later pages append to it. For example, 20 rows on page
            // 1 and 7 on page 2 give 27 rows, and hasMore ends false.
            if (page == 1) {
                list.clear();
            }

            pageList.clear();
            // A null or empty page adds nothing and leaves pageList empty, which also sets hasMore
            // to false.
            if (model.getData().getList() != null && model.getData().getList().size() != 0) {
                pageList.addAll(model.getData().getList());
                list.addAll(pageList);
            }

            adapter.replaceItems(list);
            adapter.notifyDataSetChanged();

            // The empty view appears only when no rows have been gathered at all, as when page 1
            // returns nothing.
            if (list != null && list.size() != 0) {
                adapter.replaceItems(list);
                adapter.notifyDataSetChanged();

                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {
                tvEmptyDes.setText("暂无信息");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }

            // a short page means there is nothing more to load
            if (pageList.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }

            // Updated only on success, so showMessage can restore the last page that was actually
            // shown.
            shownPage = page;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why showMessage checks refreshLayout for null.
        unbinder.unbind();
    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in onWithdrawalListLoaded: the page goes back to the
        // one that the list shows and both indicators stop.
        super.showMessage(msg);
        page = shownPage;
        // showMessage can run after onDestroyView has cleared the binding, so refreshLayout may be
        // null here.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}

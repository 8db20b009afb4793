/*
 * Shows a user's fans as a total count and a paged list, with a button that opens the bill screen.
 * initData, pull-to-refresh and load-more ask TrendPresenter for pages. It answers through
 * showFansList when a request succeeds and through showMessage when it fails. fansList accumulates
 * the pages, while pageFans holds only the latest one, whose size decides whether load-more asks
 * for another page.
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
import com.belsavel.app.adapter.UserFansAdapter;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.FansListBean;
import com.belsavel.app.fragment.presenter.TrendPresenter;
import com.belsavel.app.fragment.view.FansView;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.widget.SuperButton;

import java.util.ArrayList;

/**
 * <p>
 * 粉丝列表
 */
public class FansFragment extends BaseFragment<TrendPresenter> implements FansView {
    /**
     * Bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_myBill)
    SuperButton btnMyBill;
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
    private UserFansAdapter fansAdapter;

    private int pageIndex = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    private int pageSize = 20;
    private boolean hasMore = true;
    //总的粉丝集合
    private ArrayList<FansListBean.ListBean> fansList = new ArrayList<>();
    //当前加载到粉丝集合
    private ArrayList<FansListBean.ListBean> pageFans = new ArrayList<>();

    /**
     * Read from the id argument, defaulting to 1, and sent with every page request.
     */
    private int userId;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myfans;
    }

    @Override
    protected void initData() {
        // Always starts from page 1: a pager builds the view again for an instance that kept its page.
        pageIndex = 1;
        presenter.loadTrend(pageIndex, pageSize, userId);

    }

    @Override
    protected TrendPresenter createPresenter() {
        return new TrendPresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // By the time onActivityCreated runs, onCreateView has already bound btnMyBill.
        btnMyBill.setOnClickListener(view -> IntentLauncher.startBill(context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showFansList(BaseModel<FansListBean> result) {
        if (result.getErrcode() == 0) {
            // The total comes from the response rather than from fansList.size(), so it shows the
            // server's count even when only some pages are loaded.
            tvNum.setText("" + result.getData().getTotalCount());

            // Page 1 means a first load or a refresh, so the accumulated fans are dropped before
            // this page is added.
            if (pageIndex == 1) {
                fansList.clear();
            }
            pageFans.clear();
            if (result.getData().getList() != null && result.getData().getList().size() != 0) {
                pageFans.addAll(result.getData().getList());
                fansList.addAll(pageFans);
            }
            fansAdapter.replaceItems(fansList);
            fansAdapter.notifyDataSetChanged();
            //数据为空
            if (fansList == null || fansList.size() == 0) {
                tvEmptyDes.setText("暂无伙伴信息");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {

                fansAdapter.replaceItems(fansList);
                fansAdapter.notifyDataSetChanged();
                //显示数据
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            }
            //判断是否还有更多数据
            if (pageFans.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // Recorded only after success: if page 3 fails, showMessage puts pageIndex back to 2,
            // and the next load-more asks for 3 again.
            shownPage = pageIndex;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

    }

    private void initRecyclerView() {
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh restarts at page 1 for the same user, which replaces the whole list.
                pageIndex = 1;
                presenter.loadTrend(pageIndex, pageSize, userId);
            }
        });
        //上啦加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // When hasMore is false no request is sent, so the indicators are finished here
                // directly.
                if (hasMore) {
                    pageIndex++;
                    presenter.loadTrend(pageIndex, pageSize, userId);
                } else {
                    showToast("暂无更多");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        fansAdapter = new UserFansAdapter(context);
        mRecycleView.setAdapter(fansAdapter);
        // The adapter and showFansList share the same fansList instance.
        fansAdapter.replaceItems(fansList);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);

    }

    public static FansFragment newInstance(int id) {
        FansFragment fragment = new FansFragment();
        Bundle bundle = new Bundle();
        // Stored under the key id, which onArgumentsReady reads back.
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        userId = arguments.getInt("id", 1);
    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in showFansList: the page goes back to the one that
        // the list shows and both indicators stop.
        super.showMessage(msg);
        pageIndex = shownPage;
        // The bound views can be null here once they have been unbound, so the indicators are
        // touched only while refreshLayout is still set.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}

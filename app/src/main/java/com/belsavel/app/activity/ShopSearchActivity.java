/*
 * Searches goods by keyword and shows the results as a paged two-column staggered grid with
 * pull-to-refresh and load-more. A search tap, a refresh or a load-more sets pageIndex and calls
 * loadGoods, which hands pageIndex, pageSize and the shared searchParams map to the presenter. The
 * reply arrives in onGoodsListLoaded, which rebuilds goodsList, switches between the list and the
 * empty view, updates hasMore and stops both indicators. shownPage keeps the page the list shows
 * apart from the page in flight. onCreate binds views before setupRecyclerView uses them.
 */
package com.belsavel.app.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.RequestPresenter;
import com.belsavel.app.activity.view.GoodsListCallback;
import com.belsavel.app.adapter.GoodsListV2Adapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.GoodsListBean;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.widget.flowlayout.FlowLayout;
import com.belsavel.app.widget.GridMainItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 搜索页面
 */
public class ShopSearchActivity extends BaseActivity<RequestPresenter> implements GoodsListCallback {

    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.tv_search_key)
    EditText tvSearchKey;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.his_flowLayout)
    FlowLayout hisFlowLayout;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    private GoodsListV2Adapter adapter;

    /**
     * One map is reused for every request, so the keyword from the last search tap is also sent on
     * refresh and load-more.
     */
    private Map<String, Object> searchParams = new HashMap<>();
    /**
     * The page counter is 1-based. Refresh and a new search reset it to 1, and load-more adds one.
     */
    private int pageIndex = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    /**
     * Also the threshold for hasMore. With 20 per page, a reply of 20 items keeps load-more on,
     * and a reply of 13 turns it off.
     */
    private int pageSize = 20;
    /**
     * Only onGoodsListLoaded changes this; the load-more listener reads it to decide whether to
     * request another page.
     */
    private boolean hasMore = true;

    /**
     * goodsList holds every item shown so far and is what the adapter gets; newGoodsList holds
     * only the latest page, whose size decides hasMore.
     */
    private ArrayList<HomeGoodsListBean> goodsList = new ArrayList<>();
    private ArrayList<HomeGoodsListBean> newGoodsList = new ArrayList<>();

    @OnClick({R.id.tv_search, R.id.imgBack, 2131296603})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                if (TextUtils.isEmpty(tvSearchKey.getText())) {
                    showMessage("搜索内容不能为空");
                } else {
                    // Starting again from page 1 makes onGoodsListLoaded clear the old results
                    // instead of appending to them.
                    pageIndex = 1;
                    searchParams.put("keyword", tvSearchKey.getText().toString());
                    loadGoods();
                }
                break;
            case R.id.imgBack:
                this.finish();
                break;
        }
    }

    /**
     * Only starts the request; the reply is handled in onGoodsListLoaded, not here.
     */
    private void loadGoods() {
        Log.d("TAG", "getData");

        presenter.request(pageIndex, pageSize, searchParams);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadGoods();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After a short page no request is made: pageIndex stays put and both indicators
                // are stopped at once.
                if (hasMore) {
                    pageIndex += 1;
                    loadGoods();
                } else {
                    showToast("暂无更多");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void setupRecyclerView() {
        initRefresh();

        adapter = new GoodsListV2Adapter(context);

        mRecycleView.setAdapter(adapter);
        adapter.replaceItems(goodsList);

        // Remove the first current decoration
        if (mRecycleView.getItemDecorationCount() > 0) {
            mRecycleView.removeItemDecorationAt(0);
        }
        // Add decoration if needed
        if (mRecycleView.getItemDecorationCount() == 0) {
            // The 5 dp gap is converted to pixels for this screen. The 2 passed with it matches
            // the two spans of the layout manager set below.
            int spaceDP = 5;
            int space = DensityUtils.dp2px(context, spaceDP); // dp as px
            GridMainItemDecoration itemDecoration = new GridMainItemDecoration(2, space, true);
            mRecycleView.addItemDecoration(itemDecoration);
        }

        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);

    }

    @Override
    public void onGoodsListLoaded(BaseModel<GoodsListBean> model) {
        // Only errcode 0 is handled here; other codes leave the list and both page counters as
        // they were.
        if (model.getErrcode() == 0) {
            // Page 1 replaces the results and later pages are appended. Page 1 with 20 items and
            // then page 2 with 6 gives 26 items.
            if (pageIndex == 1) {
                goodsList.clear();
            }
            newGoodsList.clear();
            // A null or empty page appends nothing, so on page 1 the list ends up empty and the
            // empty view is shown.
            if (model.getData().getList() != null && model.getData().getList().size() != 0) {
                newGoodsList.addAll(model.getData().getList());
                goodsList.addAll(newGoodsList);
            }
            adapter.replaceItems(goodsList);
            adapter.notifyDataSetChanged();

            if (goodsList != null && goodsList.size() != 0) {
                adapter.replaceItems(goodsList);
                adapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {
                tvEmptyDes.setText("暂无商品");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }

            // 只要最新返回来的list数量 小于pageSize 必是没有更多了
            if (newGoodsList.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // Recorded only after a page is accepted. If the list shows page 2 and load-more sets
            // pageIndex to 3 but the request fails, showMessage puts pageIndex back to 2, and the
            // next load-more asks for page 3 again.
            shownPage = pageIndex;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected RequestPresenter createPresenter() {
        return new RequestPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131492954;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupRecyclerView, which reads the bound mRecycleView and refreshLayout.
        ButterKnife.bind(this);

        adaptStatusBar();

        setupRecyclerView();

    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in onGoodsListLoaded: the page goes back to the one
        // that the list shows and both indicators stop.
        super.showMessage(msg);
        pageIndex = shownPage;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

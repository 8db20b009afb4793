/*
 * Shows a paged two-column staggered grid of goods for one category, whose name and id arrive in
 * the launching intent. pageNum is the page to request and shownPage the last page that loaded.
 * Pull-to-refresh resets to page 1, load-more advances while hasMore holds, and results accumulate
 * in goodsList. onGoodsListLoaded appends each page, sets hasMore from the page's size and toggles
 * between the grid and the empty view. showMessage rolls pageNum back to shownPage.
 */
package com.belsavel.app.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.belsavel.app.activity.presenter.ListPresenter;
import com.belsavel.app.activity.view.GoodsListView;
import com.belsavel.app.adapter.GoodsListV2Adapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.GoodsListBean;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.widget.GridMainItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClassificationListActivity extends BaseActivity<ListPresenter> implements GoodsListView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(com.belsavel.app.R.id.rl_title)
    RelativeLayout rlTitle;//公共的头部布局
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
     * Page to request next; callers change it before each loadGoods call.
     */
    private int pageNum = 1;//页数
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    /**
     * Used both as the request size and as the full-page threshold that decides hasMore.
     */
    private int pageSize = 20;//页容
    /**
     * Set false when a page returns fewer than pageSize items, after which load-more stops
     * requesting.
     */
    private boolean hasMore = true;
    /**
     * All pages loaded so far, in order; the adapter is always given this list.
     */
    private ArrayList<HomeGoodsListBean> goodsList = new ArrayList<>();
    private ArrayList<HomeGoodsListBean> pageGoodsList = new ArrayList<>();//当前页的列表
    /**
     * Holds cateId, which is set once in initList and sent with every page request.
     */
    private Map<String, Object> requestParams = new HashMap<>();//请求的参数

    private GoodsListV2Adapter goodsAdapter;
    private int categoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification_list;
    }

    /**
     * Left empty; the first request is made from initList during onCreate.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Requests whatever pageNum currently holds, so callers must set pageNum first.
     */
    private void loadGoods() {
        presenter.loadList(pageNum, pageSize, requestParams);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The page number is reset and page 1 is requested. The next page-1 result clears
                // the accumulated list.
                pageNum = 1;
                loadGoods();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Example: with page 2 shown and hasMore true, pageNum becomes 3 and page 3 is
                // requested; if showMessage runs instead of a result, pageNum goes back to 2.
                if (hasMore) {
                    pageNum++;
                    loadGoods();
                } else {
                    // No request is made here, so both indicators are stopped directly; otherwise
                    // the load-more spinner would keep turning.
                    showToast("暂无更多");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initList() {
        String name = getIntent().getStringExtra("name");
        // A missing categoryId extra defaults to 0, which is then sent as cateId.
        categoryId = getIntent().getIntExtra("categoryId", 0);
        commonHeadTitle.setText(name);
        // The parameter is added before the first loadGoods call, so page 1 is already filtered by
        // category.
        requestParams.put("cateId",categoryId);
        loadGoods();
        initRefresh();
        goodsAdapter = new GoodsListV2Adapter(context);
        mRecycleView.setAdapter(goodsAdapter);
        // The adapter starts from goodsList, which is still empty at this point.
        goodsAdapter.replaceItems(goodsList);
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);
        // 只保留一个间距装饰
        if (mRecycleView.getItemDecorationCount() > 0) {
            mRecycleView.removeItemDecorationAt(0);
        }
        if (mRecycleView.getItemDecorationCount() == 0) {
            // The spacing is 5 dp, converted to pixels for this screen.
            int space = DensityUtils.dp2px(context, 5.0F);
            GridMainItemDecoration newItemDecoration = new GridMainItemDecoration(2, space, true);
            mRecycleView.addItemDecoration(newItemDecoration);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        adaptStatusBar();
        initList();
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    public void onGoodsListLoaded(BaseModel<GoodsListBean> goodsBaseModel) {
        // A nonzero errcode changes nothing here, including the page counters and the refresh
        // indicators.
        if (goodsBaseModel.getErrcode() == 0) {

            // Only a page-1 result clears the list, so a refresh replaces the contents and later
            // pages append to them.
            if (pageNum == 1) {
                goodsList.clear();
            }
            pageGoodsList.clear();
            // A null or empty page adds nothing; on page 1 that leaves goodsList empty, and the
            // else branch below shows the empty view.
            if (goodsBaseModel.getData().getList() != null && goodsBaseModel.getData().getList().size() != 0) {
                pageGoodsList.addAll(goodsBaseModel.getData().getList());
                goodsList.addAll(pageGoodsList);
            }

            goodsAdapter.replaceItems(goodsList);
            goodsAdapter.notifyDataSetChanged();

            if (goodsList != null && goodsList.size() != 0) {
                goodsAdapter.replaceItems(goodsList);
                goodsAdapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {
                tvEmptyDes.setText("暂无商品");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }

            // A short page is taken as the last one: 20 items keep hasMore true, while 7 or 0 set
            // it false.
            if (pageGoodsList.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // Recorded only after a successful result, so showMessage can fall back to the last
            // page actually shown.
            shownPage = pageNum;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in onGoodsListLoaded: the page goes back to the one
        // that the list shows and both indicators stop.
        super.showMessage(msg);
        pageNum = shownPage;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

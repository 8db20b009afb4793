/*
 * Shows a paged two-column staggered grid of goods loaded through HomeGoodsPresenter, with
 * pull-to-refresh and load-more from SmartRefreshLayout. The query map comes in through
 * newInstance's arguments bundle, is read back in onArgumentsReady, and is sent unchanged with
 * every page request. onCreateView binds the views, wires listeners and the adapter in initViews,
 * then asks for the current page. The presenter replies through showHomeGoods on success or
 * showMessage on failure. pageNumber, shownPage and hasMore are shared by the listeners and both
 * callbacks: pageNumber is changed before a request and read again when its reply arrives.
 */
package com.belsavel.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.belsavel.app.adapter.GoodsListV2Adapter;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.bean.PageResult;
import com.belsavel.app.fragment.presenter.HomeGoodsPresenter;
import com.belsavel.app.fragment.view.HomeGoodsView;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.widget.GridMainItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ThreeListFragment extends BaseFragment<HomeGoodsPresenter> implements HomeGoodsView {



    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;


    /**
     * The page last requested. It starts at 1, refresh sets it to 1, load-more raises it, and
     * showMessage rolls it back to shownPage. showHomeGoods reads it to choose between replacing
     * and appending.
     */
    private int pageNumber = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    /**
     * Rows asked for per page. A reply with fewer rows than this ends load-more (see hasMore).
     */
    private int pageSize = 20;
    /**
     * Gates onLoadMore. Every successful reply recomputes it from that reply's size alone.
     */
    private boolean hasMore = true;

    /**
     * Holds every page received so far and is the list handed to the adapter. As a field it
     * outlives onDestroyView, so a recreated view starts with the items already held.
     */
    private ArrayList<HomeGoodsListBean> goodsList = new ArrayList<>();
    /**
     * Holds only the latest reply's rows, so hasMore is judged per page and not on the running
     * total.
     */
    private ArrayList<HomeGoodsListBean> tempGoodsList = new ArrayList<>();

    private GoodsListV2Adapter adapter;

    /**
     * Starts as an empty map and is replaced in onArgumentsReady by the map stored in the
     * arguments.
     */
    Map<String, Object> queryParams = new HashMap<>();

    private void initViews() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes showHomeGoods clear goodsList before it adds the
                // reply, so a refresh replaces the list rather than extending it.
                pageNumber = 1;
                presenter.loadHomeGoods(pageNumber, pageSize, queryParams);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // When the last reply was short no request is sent, so no reply will arrive to
                // stop the indicators; they are stopped here instead.
                if (hasMore) {
                    // Raised before the request. If it fails, showMessage restores shownPage: with
                    // shownPage 3, load-more asks for 4, a failure sets it back to 3, and the next
                    // load-more asks for 4 again.
                    pageNumber++;
                    presenter.loadHomeGoods(pageNumber, pageSize, queryParams);
                } else {
                    showToast("");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        adapter = new GoodsListV2Adapter(context);
        mRecycleView.setAdapter(adapter);
        if (mRecycleView.getItemDecorationCount() > 0) {//防止重复添加分割线
            mRecycleView.removeItemDecorationAt(0);
        }
        // A decoration is added only when the count is zero after the removal above. The 5dp
        // margin is converted to pixels for the current screen density.
        if (mRecycleView.getItemDecorationCount() == 0) {
            int margin = DensityUtils.dp2px(context, 5f);
            GridMainItemDecoration decoration = new GridMainItemDecoration(2,
                    margin, true);
            mRecycleView.addItemDecoration(decoration);
        }
        // The adapter shows goodsList right away; replies later refill that same list and notify
        // the adapter.
        adapter.replaceItems(goodsList);
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);

    }

    @Override
    protected void loadData() {
        // Requests whatever pageNumber currently holds, together with the query map. The outcome
        // comes back through showHomeGoods or showMessage.
        presenter.loadHomeGoods(pageNumber, pageSize, queryParams);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initViews, which uses the bound fields straight away.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // no pager hosts this list, so no visibility hint starts its first load
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, including refreshLayout. A reply that arrives
        // after this finds them null, which is why showMessage checks refreshLayout.
        unbinder.unbind();
    }

    @Override
    public void showHomeGoods(BaseModel<PageResult<HomeGoodsListBean>> data) {
        // Only errcode 0 is handled here. Any other code leaves the list, the page counters and
        // the indicators untouched in this method.
        if (data.getErrcode() == 0) {

            // Page 1, whether first load or refresh, replaces the list; any later page is appended
            // to it.
            if (pageNumber == 1) {
                goodsList.clear();
            }
            tempGoodsList.clear();
            // A null or empty list adds nothing, so goodsList keeps the pages already shown.
            if (data.getData().getList() == null || data.getData().getList().size() == 0) {

            } else {
                tempGoodsList.addAll(data.getData().getList());
                goodsList.addAll(tempGoodsList);
            }
            adapter.replaceItems(goodsList);
            adapter.notifyDataSetChanged();
            // The empty view appears only when the whole accumulated list is empty, which in
            // practice means page 1 came back empty. An empty later page keeps the grid visible.
            if (goodsList != null && goodsList.size() != 0) {
                adapter.replaceItems(goodsList);
                adapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {
                tvEmptyDes.setText("暂无商品信息");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }

            // With pageSize 20, a reply of 20 rows keeps load-more on, while 0 to 19 rows turn it
            // off; an empty page counts as short.
            if (tempGoodsList.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // Records this page as the one the list now shows, so showMessage can fall back to it
            // after a failed request.
            shownPage = pageNumber;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jhs_list;
    }

    @Override
    protected HomeGoodsPresenter createPresenter() {
        return new HomeGoodsPresenter(this);
    }

    /**
     * Stores the map under "map". The cast throws ClassCastException unless the caller's map
     * implements Serializable, as HashMap does.
     */
    public static ThreeListFragment newInstance(Map<String, Object> queryParams) {
        ThreeListFragment fragment = new ThreeListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", (Serializable) queryParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onArgumentsReady(Bundle bundle) {
        super.onArgumentsReady(bundle);
        // Reads back the same key that newInstance wrote. The cast is unchecked, so the value
        // types are not verified here.
        queryParams = (Map<String, Object>) bundle.getSerializable("map");
    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in showHomeGoods: the page goes back to the one that
        // the list shows and both indicators stop.
        super.showMessage(msg);
        // Example: on page 4 a refresh sets pageNumber to 1. If it fails, pageNumber returns to 4,
        // so a following load-more asks for page 5.
        pageNumber = shownPage;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}

/*
 * Shows one category's goods as a paged two-column grid, with four sort tabs above it. newInstance
 * stores the category id, onArgumentsReady copies it into queryParams, and onCreateView binds the
 * views, wires the refresh and load-more listeners, then requests the first page. Results arrive
 * in showGoodsList, which either replaces or extends goodsList and sets hasMore. Failures arrive
 * in showMessage, which rolls pageNum back to shownPage. Every request reads the shared pageNum
 * and queryParams, so callers must set them before calling loadData4.
 */
package com.belsavel.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsavel.app.R;
import com.belsavel.app.adapter.GoodsListV2Adapter;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.GoodsListBean;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.fragment.presenter.ReportPresenter;
import com.belsavel.app.fragment.view.GoodsListView;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.widget.GridMainItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SecondListFragment extends BaseFragment<ReportPresenter> implements GoodsListView {


    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which sets every bound
     * view field back to null.
     */
    Unbinder unbinder;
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
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.ll_comprehensive)
    LinearLayout llComprehensive;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.ll_sales)
    LinearLayout llSales;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_hasNew)
    TextView tvHasNew;
    @BindView(R.id.ll_hasNew)
    LinearLayout llHasNew;
    /**
     * Taken from the "id" argument, defaulting to 1, and sent to the server only through the
     * "cateId" entry of queryParams.
     */
    private int cateId;

    private GoodsListV2Adapter adapter;

    /**
     * Page number of the next or in-flight request; 1 means the response replaces goodsList
     * instead of extending it.
     */
    private int pageNum = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    /**
     * Used both as the request size and as the threshold that decides hasMore.
     */
    private int pageSize = 20;

    /**
     * Becomes false once a page returns fewer than pageSize items; while false, load-more sends no
     * request.
     */
    private boolean hasMore = true;

    /**
     * All items received since the last page-1 response; the adapter is always handed this list.
     */
    private ArrayList<HomeGoodsListBean> goodsList = new ArrayList<>();
    /**
     * Only the latest page's items; its size alone decides hasMore.
     */
    private ArrayList<HomeGoodsListBean> newItems = new ArrayList<>();

    /**
     * Holds "cateId", plus "orderByType" and "orderByMode" once a tab has been tapped, so the
     * first load sends only the category. Entries persist, so later pages keep the current sort.
     */
    private Map<String, Object> queryParams = new HashMap<String, Object>();

    /**
     * 0 to 3, one value per tab, in the order handled by onViewClicked.
     */
    private int sortType = 0;
    /**
     * Only the price tab flips this; the other tabs reset it to true.
     */
    private boolean sortAscending = true;


    /**
     * Resets nothing itself, so callers set pageNum first.
     */
    private void loadData4() {

        presenter.loadReport(pageNum, pageSize, queryParams);

    }

    private void initViews() {


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Page 1 makes showGoodsList clear the old items before adding the new ones.
                pageNum = 1;
                loadData4();
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Example: page 2 returned 7 of 20 items, so hasMore is false; the next pull shows
                // a toast and leaves pageNum at 2.
                if (hasMore) {
                    pageNum++;
                    loadData4();
                } else {
                    showToast("暂无更多");
                    // No request is sent on this path, so both indicators must be stopped here or
                    // they keep spinning.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        adapter = new GoodsListV2Adapter(context);
        mRecycleView.setAdapter(adapter);
        // The field list survives view recreation, so a rebuilt view shows the items already
        // loaded.
        adapter.replaceItems(goodsList);


        // Two spans, matching the span count passed to the spacing decoration below.
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);


        // Removes one existing decoration and adds new spacing only when none remains, so repeated
        // setup doesn't stack gaps.
        if (mRecycleView.getItemDecorationCount() > 0) {
            mRecycleView.removeItemDecorationAt(0);
        }
        if (mRecycleView.getItemDecorationCount() == 0) {
            // 5dp is converted to pixels for the screen's density.
            int decoraSpace = DensityUtils.dp2px(context, 5.0F);
            GridMainItemDecoration decoration = new GridMainItemDecoration(2, decoraSpace, true);
            mRecycleView.addItemDecoration(decoration);
        }
    }

    @Override
    public void showGoodsList(BaseModel<GoodsListBean> model) {
        // Only error code 0 is handled; any other code leaves the list, pageNum and both
        // indicators as they are.
        if (model.getErrcode() == 0) {


            // Example: page 1 returns 20 items, giving 20 in goodsList; page 2 returns 7, giving
            // 27, and hasMore turns false.
            if (pageNum == 1) {
                goodsList.clear();
            }
            newItems.clear();

            // A null or empty page adds nothing; on page 1 that leaves goodsList empty, so the
            // empty view is shown.
            if (model.getData().getList() != null && model.getData().getList().size() != 0) {
                newItems.addAll(model.getData().getList());

                goodsList.addAll(newItems);
            }


            adapter.replaceItems(goodsList);
            adapter.notifyDataSetChanged();


            if (goodsList == null || goodsList.size() == 0) {
                tvEmptyDes.setText("暂无商品");
                rlEmpty.setVisibility(View.VISIBLE);
                // While the empty view is up, the refresh layout is hidden, so pull-to-refresh is
                // unavailable.
                refreshLayout.setVisibility(View.GONE);
            } else {
                adapter.replaceItems(goodsList);
                adapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            }

            // Example: 20 items keeps hasMore true, while 19 or 0 items sets it false.
            if (newItems.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }

            // Records the last page that loaded; showMessage falls back to it.
            shownPage = pageNum;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initViews, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();


        // Sent after the adapter exists, so the response has somewhere to go.
        loadData4();

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    /**
     * Each tab resets pageNum to 1, so the response replaces the list under the new sort. It
     * highlights the tapped tab, blacks out the others, writes both sort keys and reloads.
     */
    @OnClick({R.id.ll_comprehensive, R.id.ll_sales, R.id.ll_price, R.id.ll_hasNew})
    public void onViewClicked(View view) {
        pageNum = 1;
        switch (view.getId()) {


            case R.id.ll_comprehensive://综合
                sortType = 0;
                tvComprehensive.setTextColor(Color.parseColor("#FE8250"));
                tvSales.setTextColor(Color.parseColor("#000000"));
                tvPrice.setTextColor(Color.parseColor("#000000"));
                tvHasNew.setTextColor(Color.parseColor("#000000"));
                sortAscending = true;
                // Non-price tabs put the price tab's arrow icon back to its default.
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, 2131624115), null);

                queryParams.put("orderByType", sortType);
                queryParams.put("orderByMode", sortAscending);


                loadData4();



                break;
            case R.id.ll_sales://销售
                sortType = 1;
                tvComprehensive.setTextColor(Color.parseColor("#000000"));
                tvSales.setTextColor(Color.parseColor("#FE8250"));
                tvPrice.setTextColor(Color.parseColor("#000000"));
                tvHasNew.setTextColor(Color.parseColor("#000000"));
                sortAscending = true;
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, 2131624115), null);

                queryParams.put("orderByType", sortType);
                queryParams.put("orderByMode", sortAscending);


                loadData4();
                break;


            case R.id.ll_price://价格
                sortType = 2;
                // Flips on each tap. Coming from any other tab, where it was reset to true, the
                // first price tap sends orderByMode false and the next sends true.
                sortAscending = !sortAscending;

                if (!sortAscending) {
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, 2131624117), null);
                } else {
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, 2131624116), null);
                }


                tvComprehensive.setTextColor(Color.parseColor("#000000"));
                tvSales.setTextColor(Color.parseColor("#000000"));
                tvPrice.setTextColor(Color.parseColor("#FE8250"));
                tvHasNew.setTextColor(Color.parseColor("#000000"));


                queryParams.put("orderByType", sortType);
                queryParams.put("orderByMode", sortAscending);


                loadData4();
                break;


            case R.id.ll_hasNew://新品

                sortType = 3;
                tvComprehensive.setTextColor(Color.parseColor("#000000"));
                tvSales.setTextColor(Color.parseColor("#000000"));
                tvPrice.setTextColor(Color.parseColor("#000000"));
                tvHasNew.setTextColor(Color.parseColor("#FE8250"));
                sortAscending = true;
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, 2131624115), null);

                queryParams.put("orderByType", sortType);
                queryParams.put("orderByMode", sortAscending);


                loadData4();
                break;
        }
    }

    @Override
    protected ReportPresenter createPresenter() {
        // The presenter is built with this fragment as its GoodsListView.
        return new ReportPresenter(this);
    }

    protected void initListener() {

    }

    /**
     * The id goes into the arguments under "id", the key onArgumentsReady reads.
     */
    public static SecondListFragment newInstance(int id) {

        SecondListFragment fragment = new SecondListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        cateId = arguments.getInt("id", 1);


        queryParams.put("cateId", cateId);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that SecondListFragment_ViewBinding looks up, or
        // binding throws.
        return R.layout.msg_fragment_common;
    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in showGoodsList: the page goes back to the one that
        // the list shows and both indicators stop.
        super.showMessage(msg);
        pageNum = shownPage;
        // The null check covers a response that arrives after onDestroyView has cleared the field.
        // Example: if page 3 fails while page 2 is shown, pageNum returns to 2 and the next
        // load-more asks for page 3 again.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}

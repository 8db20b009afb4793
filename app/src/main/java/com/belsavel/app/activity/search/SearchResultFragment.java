/*
 * Shows paged goods search results for one keyword in a two-column staggered grid with
 * pull-to-refresh and load-more. The keyword arrives through newInstance's arguments, or later
 * through search. loadGoods asks SearchResultPresenter for a page, and the presenter answers
 * through showGoodsList, or showMessage on failure; both stop the refresh indicators. The shared
 * pageNum and isFirstPage fields tie each answer to the latest request, so a first-page answer
 * replaces the list and any later one is appended.
 */
package com.belsavel.app.activity.search;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsavel.app.R;
import com.belsavel.app.activity.search.presenter.SearchResultPresenter;
import com.belsavel.app.activity.search.view.SearchResultView;
import com.belsavel.app.adapter.GoodsListV2Adapter;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.bean.GoodsListBean;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.widget.GridMainItemDecoration;
import com.belsavel.app.widget.RecyclerViewEmptySupport;

public class SearchResultFragment extends BaseFragment<SearchResultPresenter> implements SearchResultView {

    @BindView(R.id.recycle_view)
    RecyclerViewEmptySupport mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;

    GoodsListV2Adapter   adapter;
    /**
     * Holds the last page shown. Load-more asks for pageNum + 1, and the value only moves when a
     * non-empty page arrives.
     */
    private int        pageNum  = 1;
    private int        pageSize = 10;
    /**
     * Each loadGoods call sets this, so the most recent request decides whether a reply replaces
     * the list or is appended to it.
     */
    private boolean    isFirstPage = true;

    private String keyword;

    /**
     * The keyword travels in the arguments bundle and is read back in onActivityCreated.
     */
    public static SearchResultFragment newInstance(String key){
        SearchResultFragment fragment=new SearchResultFragment();
        Bundle args=new Bundle();
        args.putString("keyword", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_main_list;
    }

    @Override
    protected SearchResultPresenter createPresenter() {
        return new SearchResultPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showGoodsList(GoodsListBean bean) {
        // A null bean changes no items but still ends both indicators below.
        if (bean != null) {
            if (isFirstPage) {
                adapter.setItems(bean.getList());

            } else {
                // For example, with pageNum 2, load-more requests page 3. A reply with currSize 10
                // and pageNum 3 sets pageNum to 3, while a reply with currSize 0 leaves it at 2,
                // so the next load-more asks for page 3 again.
                if (bean.getCurrSize() > 0) {
                    pageNum = bean.getPageNum();
                }
                adapter.appendItems(bean.getList());
            }
        }
                /*完成刷新动作*/
        mRefreshLayout.finishRefresh();//完成刷新
        mRefreshLayout.finishLoadMore();//完成加载
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        adapter = new GoodsListV2Adapter(context);
        mRecycleView.setEmptyView(mRlEmpty);
        mRecycleView.setAdapter(adapter);
        // Removing one existing decoration and then adding only when none remain keeps a single 5
        // dp spacing decoration for the 2 columns.
        if (mRecycleView.getItemDecorationCount() > 0) {
            mRecycleView.removeItemDecorationAt(0);
        }
        if (mRecycleView.getItemDecorationCount() == 0) {
            int space=DensityUtils.dp2px(context, 5.0F);
            GridMainItemDecoration decoration = new GridMainItemDecoration(2,space,true);
            mRecycleView.addItemDecoration(decoration);
        }

        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);

        // Both gestures do nothing while keyword is empty. Refresh restarts at page 1, and
        // load-more requests the next page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!TextUtils.isEmpty(keyword)) {
                    loadGoods(keyword, false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!TextUtils.isEmpty(keyword)) {
                    loadGoods(keyword, true);
                }
            }
        });
        // The first load uses the keyword read from the arguments.
        loadGoods(keyword, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * The activity calls this when the fragment already exists. It replaces the keyword, so later
     * refreshes and load-more calls use the new one.
     */
    public void search(String key){
        this.keyword=key;
        loadGoods(keyword, true);
    }

    public void loadGoods(String keyword,boolean needClear){
        this.isFirstPage=needClear;
        if (isFirstPage) {
            pageNum = 1;
            presenter.searchGoods(pageNum, pageSize, keyword);
        } else {
            presenter.searchGoods(pageNum + 1, pageSize, keyword);
        }
    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, so both indicators stop.
        super.showMessage(msg);
        // The layout field is null after unbind, so an error reply that arrives late only shows
        // the message.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }
}

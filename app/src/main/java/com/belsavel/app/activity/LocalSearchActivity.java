/*
 * Shows paged search results for the keyword passed in the "name" extra, with four sort options,
 * pull-to-refresh and load-more. onCreate puts latitude, longitude and the keyword into the shared
 * queryParams map once, then requests page 1. A sort change or a refresh resets pageNo to 1, and
 * load-more raises it; each then calls loadMerchants. Replies reach onLocalLoaded, which restarts
 * or extends listItems and sets hasMore, while a failure reaches showMessage, which rolls pageNo
 * back to shownPage.
 */
package com.belsavel.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.belsavel.app.activity.presenter.StatsPresenter;
import com.belsavel.app.activity.view.LocalView;
import com.belsavel.app.adapter.LocalStoreListAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.LocalBean;
import com.belsavel.app.bean.LocalListBean;
import com.belsavel.app.utils.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocalSearchActivity extends BaseActivity<StatsPresenter> implements LocalView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.local_zong_he)
    RadioButton localZongHe;
    @BindView(R.id.local_xiao_liang)
    RadioButton localXiaoLiang;
    @BindView(R.id.local_ju_li)
    RadioButton localJuLi;
    @BindView(R.id.local_hao_ping)
    RadioButton localHaoPing;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;
    private LocalStoreListAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;


    /**
     * Search text from the intent. It is null when the extra is absent and is sent unchanged as
     * "name" with every request.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return 2131492927;
    }

    @Override
    protected StatsPresenter createPresenter() {
        return new StatsPresenter(this);
    }

    // 0 overall, 1 sales, 2 distance, 3 rating
    private int orderType = 0;
    /**
     * Page that the next request, or the one in flight, asks for, counting from 1. Page 1 tells
     * onLocalLoaded to replace the list rather than append to it.
     */
    private int pageNo = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    private int pageSize = 20;
    /**
     * One map is reused by every request. Location and keyword are put once in onCreate, and
     * loadMerchants overwrites only the two sort keys.
     */
    private Map<String, Object> queryParams = new HashMap<String, Object>();
    /**
     * Set from the size of the last successful page; load-more sends a request only while it is
     * true.
     */
    private boolean hasMore = true;
    /**
     * Rows shown so far across all pages; the adapter is handed this same list.
     */
    private ArrayList<LocalListBean> listItems = new ArrayList<>();
    /**
     * Rows from the latest reply only, used to judge whether a full page came back.
     */
    private ArrayList<LocalListBean> pageItems = new ArrayList<>();

    /**
     * Left empty; the first request is sent from onCreate.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        adaptStatusBar();
        commonHeadTitle.setText("商家");
        keyword = getIntent().getStringExtra("name");
        initSortListener();
        queryParams.put("latitude", Prefs.getLatitude());
        queryParams.put("longitude", Prefs.getLongitude());
        // The keyword is stored in the map once, so every page and sort order searches for the
        // same text.
        queryParams.put("name", keyword);
        initList();
        // First request: page 1 with orderType 0.
        loadMerchants();
    }


    private void initSortListener() {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing the list and resetting pageNo make a new sort start from an empty list
                // at page 1.
                listItems.clear();
                pageNo = 1;

                switch (checkedId) {
                    case R.id.local_zong_he:
                        orderType = 0;
                        break;
                    case R.id.local_xiao_liang:
                        orderType = 1;
                        break;
                    case R.id.local_ju_li:
                        orderType = 2;
                        break;
                    case R.id.local_hao_ping:
                        orderType = 3;
                        break;
                    // Any other id leaves orderType as it was.
                    default:
                }

                loadMerchants();


            }
        });
    }

    // Requests the current page of search results with the current filters
    private void loadMerchants() {
        // Only the sort keys change between calls; location and keyword stay as onCreate put them.
        queryParams.put("orderByType", orderType);
        queryParams.put("orderByMode", true);
        presenter.loadStats(pageNo, pageSize, queryParams);
    }

    private void initList() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so onLocalLoaded replaces the list instead of
                // appending to it.
                pageNo = 1;
                loadMerchants();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    pageNo++;
                    loadMerchants();
                } else {
                    showToast("暂无更多");
                    // This branch sends no request, so nothing else would stop the spinners.
                    LocalSearchActivity.this.refreshLayout.finishRefresh();
                    LocalSearchActivity.this.refreshLayout.finishLoadMore();
                }
            }
        });

        adapter = new LocalStoreListAdapter(context);
        mRecycleView.setAdapter(adapter);
        // The adapter starts from the same listItems that later replies fill.
        adapter.replaceItems(listItems);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLocalLoaded(BaseModel<LocalBean> localListBeanBaseModel) {
        if (localListBeanBaseModel.getErrcode() == 0) {
            // Page 1 means a fresh start (first load, refresh or sort change), so earlier rows are
            // dropped before this page is added.
            if (pageNo == 1) {
                listItems.clear();
            }
            pageItems.clear();
            // A null or empty list adds nothing. pageItems then stays empty, which also ends
            // paging below.
            if (localListBeanBaseModel.getData().getList() != null && localListBeanBaseModel.getData().getList().size() != 0) {
                pageItems.addAll(localListBeanBaseModel.getData().getList());
                listItems.addAll(pageItems);
            }
            adapter.replaceItems(listItems);
            adapter.notifyDataSetChanged();
            // If page 1 comes back empty, the list is hidden and the empty-state panel is shown in
            // its place.
            if (listItems != null && listItems.size() != 0) {
                adapter.replaceItems(listItems);
                adapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {
                tvEmptyDes.setText("暂无信息");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
            // A short page is taken as the last one. With pageSize 20, 7 rows set hasMore to
            // false, while exactly 20 keep it true until a later page comes back short.
            if (pageItems.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }

            // This is recorded only on success, so showMessage can roll back to it.
            shownPage = pageNo;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in onLocalLoaded: the page goes back to the one that
        // the list shows and both indicators stop.
        super.showMessage(msg);
        // Example: with shownPage at 1, a load-more raises pageNo to 2 and fails. pageNo goes back
        // to 1, so the next load-more asks for page 2 again.
        pageNo = shownPage;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

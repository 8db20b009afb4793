/*
 * Shows a paged list of stores for one category, with category tabs, four sort options,
 * pull-to-refresh, load-more and a search box that opens LocalSearchActivity. onCreate reads the
 * starting category from the intent, puts latitude and longitude into the shared queryParams map,
 * and requests page 1. Selecting a tab, changing the sort or refreshing resets pageNo to 1, and
 * load-more raises it; each then calls loadMerchants. Replies reach onLocalLoaded, which restarts
 * listItems on page 1 and appends otherwise, while a failure reaches showMessage, which rolls
 * pageNo back to shownPage. The tabs are built from the category tree passed to onLocalTreeLoaded.
 */
package com.belsavel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belsavel.app.activity.presenter.NoticePresenter;
import com.belsavel.app.activity.view.LocalTreeView;
import com.belsavel.app.adapter.LocalStoreListAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.LocalBean;
import com.belsavel.app.bean.LocalListBean;
import com.belsavel.app.bean.LocalTreeListBean;
import com.belsavel.app.utils.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalCategoryActivity extends BaseActivity<NoticePresenter> implements LocalTreeView, TabLayout.OnTabSelectedListener {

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


    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.tv_search_key)
    EditText tvSearchKey;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;
    private LocalStoreListAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.local_zong_he)
    RadioButton localZongHe;
    @BindView(R.id.local_xiao_liang)
    RadioButton localXiaoLiang;
    @BindView(R.id.local_ju_li)
    RadioButton localJuLi;
    @BindView(R.id.local_hao_ping)
    RadioButton localHaoPing;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Categories in tab order. showTabs adds one tab per element in list order, so a tab position
     * is an index into this list. It stays null until onLocalTreeLoaded gets errcode 0.
     */
    private List<LocalTreeListBean> treeList;
    /**
     * Category sent with every page request. It starts from the intent extra, which is 0 when
     * absent, and changes whenever a tab is selected.
     */
    private int categoryId;

    // 0 overall, 1 sales, 2 distance, 3 rating
    private int orderType = 0;
    /**
     * Page that the next request, or the one in flight, asks for, counting from 1. onLocalLoaded
     * compares it with 1 to choose between replacing the list and appending to it.
     */
    private int pageNo = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    private int pageSize = 20;
    /**
     * One map is reused by every request. Latitude and longitude are put once in onCreate, and
     * loadMerchants overwrites the sort and category keys before each call.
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

    @Override
    protected int getLayoutId() {
        return 2131492926;
    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter(this);
    }

    /**
     * Adds one tab per category, selecting the one whose id equals categoryId. The listener is
     * attached only after all tabs exist, so this first selection does not reach onTabSelected and
     * send a second page-1 request on top of the one onCreate already sent.
     */
    private void showTabs(List<LocalTreeListBean> data) {
        for (LocalTreeListBean localTreeListBean : data) {
            if (categoryId == localTreeListBean.getId()) {
                mTabLayout.addTab(mTabLayout.newTab().setText(localTreeListBean.getName()), true);
            } else {
                mTabLayout.addTab(mTabLayout.newTab().setText(localTreeListBean.getName()));
            }
        }
        mTabLayout.setOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
        presenter.loadNotice(1);
    }

    @Override
    public void onLocalTreeLoaded(BaseModel<List<LocalTreeListBean>> listBaseModel) {
        // When errcode is not 0 the tree is not stored and no tabs are added.
        if (listBaseModel.getErrcode() == 0) {
            treeList = listBaseModel.getData();
            showTabs(treeList);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        adaptStatusBar();
        commonHeadTitle.setText("商家分类");
        // If the extra is missing this is 0, and a tab is preselected only when some category has
        // that id.
        categoryId = getIntent().getIntExtra("categoryId", 0);
        initSortListener();
        // Location is put into the map once here and goes out with every later page request.
        queryParams.put("latitude", Prefs.getLatitude());
        queryParams.put("longitude", Prefs.getLongitude());
        initList();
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

    // Requests the current page of stores with the current filters
    private void loadMerchants() {
        // The sort and category are rewritten on each call, so a request always carries the latest
        // tab and radio choice. The presenter is then asked for page pageNo of pageSize rows.
        queryParams.put("orderByType", orderType);
        queryParams.put("categoryId", categoryId);
        queryParams.put("orderByMode", true);
        presenter.loadNoticePage(pageNo, pageSize, queryParams);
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
                    LocalCategoryActivity.this.refreshLayout.finishRefresh();
                    LocalCategoryActivity.this.refreshLayout.finishLoadMore();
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

    @OnClick({R.id.back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                // Blank input only shows a toast. Otherwise the text goes out as the "name" extra,
                // which LocalSearchActivity reads and sends as its search key.
                if (TextUtils.isEmpty(tvSearchKey.getText().toString())) {
                    showToast("还没有输入搜索内容");
                } else {
                    Intent intent = new Intent(context, LocalSearchActivity.class);
                    intent.putExtra("name", tvSearchKey.getText().toString());
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onLocalLoaded(BaseModel<LocalBean> localListBeanBaseModel) {
        if (localListBeanBaseModel.getErrcode() == 0) {
            // Page 1 means a fresh start (first load, refresh, tab or sort change), so earlier
            // rows are dropped before this page is added.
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
            // A short page is taken as the last one. With pageSize 20, a page of 12 rows sets
            // hasMore to false. A full page of 20 keeps it true, and if the next page then comes
            // back empty, that load sets it to false.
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
    public void onTabSelected(TabLayout.Tab tab) {
        categoryId = treeList.get(tab.getPosition()).getId();
        // listItems is not cleared here. onLocalLoaded clears it when the page-1 reply succeeds,
        // so the old rows stay visible until then.
        pageNo = 1;
        loadMerchants();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in onLocalLoaded: the page goes back to the one that
        // the list shows and both indicators stop.
        super.showMessage(msg);
        // Example: with shownPage at 2, a load-more raises pageNo to 3 and the request fails.
        // pageNo goes back to 2, so the next load-more asks for page 3 again.
        pageNo = shownPage;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

/*
 * Builds a local-shops screen from two kinds of response: one that yields a banner, a five-column
 * category grid and the list sections, and paged shop lists whose rows are appended below them.
 * onCreateView binds the views, sets up a virtual-layout RecyclerView and pull-to-refresh, then
 * asks the presenter for settings. Location is requested in onStart and stopped in onStop, and the
 * first fix stores the coordinates in requestParams and loads page 1. pageIndex is the page being
 * asked for and shownPage the last one shown, and showMessage is where failed requests land.
 */
package com.belsavel.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsavel.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.belsavel.app.activity.LocalCategoryActivity;
import com.belsavel.app.adapter.BaseDelegateAdapter;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.LocalBean;
import com.belsavel.app.bean.LocalBeannerBean;
import com.belsavel.app.bean.LocalListBean;
import com.belsavel.app.fragment.presenter.SettingsPresenter;
import com.belsavel.app.fragment.view.LocalView;
import com.belsavel.app.mapapi.location.BaiDuLocation;
import com.belsavel.app.mapapi.location.BaiDuLocationListener;
import com.belsavel.app.mapapi.location.LocationService;
import com.belsavel.app.permissions.PermissionHelper;
import com.belsavel.app.utils.glide.RoundGlideImageLoader;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.widget.PageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LocalFragment extends BaseFragment<SettingsPresenter> implements LocalView {

    /**
     * These three fields are filled by the binding made in onCreateView and nulled by unbind in
     * onDestroyView, so they are null outside that span.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(2131296835)
    SmartRefreshLayout refreshLayout;
    @BindView(2131296683)
    LinearLayout llHead;
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, and a second
     * unbind of the same binding throws.
     */
    Unbinder unbinder;
    /**
     * Sections appear in the order they sit in adapters, which showLocalBanners fills as banner,
     * category grid, a one-item list section, then listAdapter.
     */
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Created in initRecyclerView, so no list response can be handled before onCreateView has run.
     */
    private ShopListAdapter listAdapter;
    private Banner banner;
    /**
     * View-type keys handed to BaseDelegateAdapter, one for each kind of section.
     */
    int bannerType = 1;
    int categoryType = 2;
    int listType = 3;
    /**
     * Reused by every banner bind and cleared each time before it is refilled.
     */
    private List<String> bannerImageUrls = new ArrayList<>();
    /**
     * Page sent with the next request: 1 on pull-to-refresh, one higher on each load-more while
     * hasMore is true.
     */
    private int pageIndex = 1;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    /**
     * Rows asked for per request; a page with fewer rows than this ends paging.
     */
    private int pageSize = 20;
    /**
     * Recomputed after each successful page; while false, load-more only shows a toast and closes
     * the indicators.
     */
    private boolean hasMore = true;
    /**
     * Created the first time permission is granted and reused on later starts.
     */
    private LocationService locationHelper;
    /**
     * Every row shown so far; getItemCount and onBindViewHolder both read from it.
     */
    private ArrayList<LocalListBean> shopList = new ArrayList<>();
    /**
     * Holds only the rows of the latest successful page; appendItems uses its size as the inserted
     * count.
     */
    private ArrayList<LocalListBean> newShopPage = new ArrayList<>();
    /**
     * Sent with every list request; it is empty until the first fix adds latitude and longitude.
     */
    private Map<String, Object> requestParams = new HashMap<>();

    @Override protected int getLayoutId() {
        return 2131493012;
    }

    @Override protected void initData() {

    }

    /**
     * All list requests go through here, so pageIndex has to be set before the call.
     */
    private void loadShops() {
        presenter.loadList(pageIndex, pageSize, requestParams);
    }

    /**
     * Adds a one-item linear section under the list view type; its bind does nothing beyond the
     * base class.
     */
    private void addListAdapter() {
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(
                context, new LinearLayoutHelper(), 2131493067, 1, listType) {
            @Override public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

            }
        };
        adapters.add(adapter);

    }

    @Override protected SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    private void initLocation() {
        // Built once; later starts reuse the same service and only register the listener again,
        // which onStop removes.
        if (locationHelper == null) {
            locationHelper = new LocationService(context);
        }
        locationHelper.registerListener(locationListener);

    }


    /**
     * Pull-down always restarts at page 1. Load-more asks for the next page only while hasMore is
     * true; otherwise it just closes both indicators so they do not keep spinning.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                pageIndex = 1;
                loadShops();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                if (hasMore) {
                    pageIndex++;
                    loadShops();
                } else {
                    showToast("暂无更多");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * The DelegateAdapter is attached here but has no sections until showLocalBanners sets them.
     */
    private void initRecyclerView() {
        applyStatusBarPadding(llHead);
        adapters = new LinkedList<>();

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // The shared pool keeps up to ten spare views of type 0.
        recycledViewPool.setMaxRecycledViews(0, 10);
        listAdapter = new ShopListAdapter();
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Binding has to come first because initRecyclerView and initRefresh use the bound views.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        initRefresh();
        // The first shop page waits for the first location fix, not for this call.
        presenter.loadSettings();
        return rootView;
    }

    /**
     * Only an errcode of 0 builds the sections. Banner and category are added before listAdapter
     * so they sit above the shop rows, and setAdapters then shows them all at once.
     */
    @Override public void showLocalBanners(BaseModel<LocalBeannerBean> model) {
        if (model.getErrcode() == 0) {
            addBannerAdapter(model.getData().getBannerList());
            addCategoryAdapter(model.getData().getCategoryList());
            addListAdapter();

            adapters.add(listAdapter);
            delegateAdapter.setAdapters(adapters);
        }
    }

    /**
     * Unbinding nulls the bound views; after this refreshLayout can be null, which showMessage
     * checks for.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * Permission is requested on every start, so location resumes after each onStop that stopped
     * it.
     */
    @Override public void onStart() {
        requestPermissions();
        super.onStart();
    }

    private void requestPermissions() {
        PermissionHelper.requestLocation(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
            @Override public void onSuccess() {
                // initLocation must run before start because it creates locationHelper on first
                // use.
                initLocation();
                locationHelper.start();
            }

            // When location is denied nothing else happens, and no shop page is requested from
            // here.
            @Override public void onDenied(List<String> deniedPermissions, List<String> neverAskAgainPermissions) {

            }
        });
    }

    /**
     * locationHelper is still null if permission was never granted, so the guard skips it in that
     * case.
     */
    @Override public void onStop() {
        if (locationHelper != null) {
            locationHelper.unregisterListener(locationListener);
            locationHelper.stop();
        }
        super.onStop();
    }

    /**
     * Each fix overwrites the stored coordinates, but only the first one, when requestParams has
     * no latitude yet, triggers a page load; later fixes only change the values sent with the next
     * request.
     */
    private BaiDuLocationListener locationListener = new BaiDuLocationListener() {
        @Override public void onLocationReceived(BaiDuLocation location) {
            if (location == null) {
                return;
            }

            // The coordinates are stored as strings and read back from Prefs, so requests carry
            // whatever Prefs returns.
            Prefs.saveLatitude(location.getLatitude() + "");
            Prefs.saveLongitude(location.getLongitude() + "");
            boolean isFirstLocation = !requestParams.containsKey("latitude");
            requestParams.put("latitude", Prefs.getLatitude());
            requestParams.put("longitude", Prefs.getLongitude());

            if (isFirstLocation) {
                loadShops();
            }
        }

        // A location error only shows its message and makes no request.
        @Override public void onLocationError(int code, String msg) {
            showToast(msg);
        }
    };

    /**
     * Renders shopList as one linear section. The row count comes from shopList, while itemCount
     * only tracks where the next inserted range starts, so shopList must be updated before each
     * notify call.
     */
    private class ShopListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


        private int itemCount;

        @Override public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        public void appendItems() {
            // Example: with a new page of 20 and itemCount 20, positions 20 to 39 are reported
            // inserted and itemCount becomes 40.
            int startIndex = itemCount;
            itemCount += newShopPage.size();
            ShopListAdapter.this.notifyItemRangeInserted(startIndex, newShopPage.size());
        }

        /**
         * Called for page 1 before the new items are added. It sets the counter back to zero
         * and redraws every row.
         */
        public void resetItems() {
            itemCount = 0;
            ShopListAdapter.this.notifyDataSetChanged();
        }

        /**
         * Because this reads shopList directly, the count already includes rows that were added
         * before appendItems runs.
         */
        @Override public int getItemCount() {
            return shopList.size();
        }

        /**
         * position indexes shopList directly; each bind loads the cover, fills the texts and sets
         * the rating bar to 5.
         */
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
            LocalListBean bean = shopList.get(position);
            ImageLoader2.loadImageDefault(Glide.with(context), shopViewHolder.coverImage, bean.getCoverUrl());
            shopViewHolder.shopName.setText(bean.getShopName());
            shopViewHolder.categoryName.setText(bean.getCategoryName());
            // The score text is the evaluate value followed by a fixed suffix.
            shopViewHolder.evaluate.setText(bean.getEvaluate() + ".0分");
            shopViewHolder.ratingBar.setRating(5);
            shopViewHolder.sales.setText("已售" + bean.getSalesCount());
            shopViewHolder.distance.setText(bean.getDistanceString());

        }

        /**
         * Every row inflates the same layout, whatever the viewType.
         */
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493065, parent, false);
            return new ShopViewHolder(view);
        }

        /**
         * Holds the row's views, looked up once when the row is inflated so that binds skip
         * findViewById.
         */
        class ShopViewHolder extends RecyclerView.ViewHolder {

            ImageView coverImage;
            TextView shopName, categoryName, evaluate, sales, distance;
            RatingBar ratingBar;

            public ShopViewHolder(final View itemView) {
                super(itemView);
                coverImage = itemView.findViewById(2131296548);
                shopName = itemView.findViewById(2131297205);
                categoryName = itemView.findViewById(2131297201);
                evaluate = itemView.findViewById(2131296831);
                sales = itemView.findViewById(2131297194);
                distance = itemView.findViewById(2131297066);
                ratingBar = itemView.findViewById(2131296830);
            }
        }
    }

    /**
     * Order matters here: on page 1 shopList is cleared before resetItems so the redraw sees an
     * empty list, and rows are added to shopList before appendItems reports them. Example: a page
     * of 20 after 20 rows makes shopList 40, reports positions 20 to 39 and keeps hasMore true; a
     * page of 7 reports 7 rows and sets hasMore false.
     */
    @Override public void showLocalList(BaseModel<LocalBean> model) {
        if (model.getErrcode() == 0) {
            if (pageIndex == 1) {
                shopList.clear();
                listAdapter.resetItems();
            }
            newShopPage.clear();
            // A null or empty list adds no rows and reports no insert, and it then ends paging
            // because 0 is below pageSize.
            if (model.getData().getList() != null && model.getData().getList().size() != 0) {
                newShopPage.addAll(model.getData().getList());
                shopList.addAll(newShopPage);


                listAdapter.appendItems();
            }
            if (newShopPage.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }

            // Recorded only after a success, so showMessage can put pageIndex back to it.
            shownPage = pageIndex;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * A one-item section whose bind sets up the carousel from bannerList: round-corner image
     * loading, autoplay every 4000 ms, no built-in indicator, and a separate PageIndicator that
     * follows the selected page.
     */
    private void addBannerAdapter(final LocalBeannerBean.BannerListBean bannerList) {
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(
                context, new SingleLayoutHelper(), 2131493145, 1, bannerType) {
            @Override public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // banner is reassigned on each bind to the view in the current holder.
                banner = holder.getView(2131296738);
                final PageIndicator pageIndicator = holder.getView(2131296568);
                // The indicator count equals the number of banner items, so every selected
                // position is in range.
                pageIndicator.setCount(bannerList.getItemList().size());
                banner.setImageLoader(new RoundGlideImageLoader(0));
                // Rebinding must not append the same images again
                bannerImageUrls.clear();
                for (int i = 0; i < bannerList.getItemList().size(); i++) {
                    bannerImageUrls.add(bannerList.getItemList().get(i).getImageUrl());
                }
                banner.setImages(bannerImageUrls);
                banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
                banner.isAutoPlay(true);
                banner.setDelayTime(4000);
                banner.start();
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override public void onPageSelected(int position) {
                        pageIndicator.setSelection(position);
                    }

                    @Override public void onPageScrollStateChanged(int state) {

                    }
                });
                // Tapping a banner calls showMessage, which also sets pageIndex back to shownPage
                // and closes both indicators.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override public void OnBannerClick(int position) {
                        showMessage("正在开发中");
                    }
                });
            }

        };
        adapters.add(adapter);
    }


    /**
     * A five-column grid with a top padding of 15, no gaps and a white background; each cell opens
     * LocalCategoryActivity for its category.
     */
    private void addCategoryAdapter(final List<LocalBeannerBean.CategoryListBean> categoryList) {
        com.alibaba.android.vlayout.layout.GridLayoutHelper gridHelper = new com.alibaba.android.vlayout.layout.GridLayoutHelper(5);
        gridHelper.setPadding(0, 15, 0, 0);
        gridHelper.setMargin(0, 0, 0, 0);
        gridHelper.setVGap(0);
        gridHelper.setHGap(0);
        gridHelper.setBgColor(Color.WHITE);
        gridHelper.setAutoExpand(true);
        // Read once, so the guard below compares against the size the list had when the section
        // was built.
        final int categoryCount = categoryList.size();
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(
                context, gridHelper, 2131493054, 5, categoryType) {
            @Override public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Cells past the end of the list stay unbound: with 3 categories, positions 3 and
                // 4 return here after the base bind.
                if (position > categoryCount - 1) return;
                final LocalBeannerBean.CategoryListBean bean = categoryList.get(position);
                ImageView iconIv = holder.getView(2131296540);
                TextView nameTv = holder.getView(2131297205);
                ImageLoader2.loadImageDefault(Glide.with(context), iconIv, bean.getIcon());
                nameTv.setText(bean.getName());
                // Each tap starts LocalCategoryActivity with the category id under the categoryId
                // extra.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, LocalCategoryActivity.class);
                    intent.putExtra("categoryId", bean.getId());
                    startActivity(intent);
                });
            }

        };
        adapters.add(adapter);
    }

    /**
     * This runs for any message, including the banner tap's. Example: shownPage is 2, load-more
     * asks for 3 and it fails; pageIndex returns to 2, so the next load-more asks for 3 again.
     */
    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in showLocalList: the page goes back to the one that
        // the list shows and both indicators stop.
        super.showMessage(msg);
        pageIndex = shownPage;
        // refreshLayout is null once onDestroyView has unbound the views, so a late message skips
        // the indicators.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}

/*
 * Builds the shop home screen as one vertical list stacked from vlayout sections, with one
 * BaseDelegateAdapter per section, and a floating notice bar that cycles through history notices.
 * showHome receives the page templates, clears the shared delegateAdapters list and adds one
 * section for each template code it recognises. It then requests the first history page.
 * showNotices receives notice pages and either adds the notice section once, guarded by firstLoad
 * and noticeAdapter, or refreshes the bound notice views. A single-thread scheduled task flips the
 * notice between hidden and shown by posting messages to a Handler, and that Handler pages through
 * the history using pageNum, pageSize and noticeIndex.
 */
package com.belsavel.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.belsavel.app.R;
import com.belsavel.app.activity.GoodsDetailActivity;
import com.belsavel.app.activity.ScanActivity;
import com.belsavel.app.adapter.BaseDelegateAdapter;
import com.belsavel.app.adapter.GoodsListH1Adapter;
import com.belsavel.app.adapter.ListRvAdapter;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.HomeBean;
import com.belsavel.app.bean.HomeDialogBean;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.bean.NoticeBean;
import com.belsavel.app.dialog.HomeAdDialog;
import com.belsavel.app.fragment.presenter.HistoryPresenter;
import com.belsavel.app.fragment.view.HomeView;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.glide.RoundGlideImageLoader;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.utils.LinkNavigator;
import com.belsavel.app.utils.NamedThreadFactory;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StatsReporter;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.utils.glide.RoundOptionsFactory;
import com.belsavel.app.widget.CircleImageView;
import com.belsavel.app.widget.PageIndicator;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Home tab fragment acting as the HomeView for HistoryPresenter; all section adapters share the
 * fragment's context, imageLoader and delegateAdapters list.
 */
public class ShopHomeFragment extends BaseFragment<HistoryPresenter> implements HomeView {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_searchIcon)
    ImageView ivSearchIcon;
    @BindView(R.id.tv_searchKey)
    TextView tvSearchKey;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_shoppingCar)
    ImageView ivShoppingCar;
    @BindView(R.id.tv_shopCarCount)
    TextView tvShopCarCount;

    /**
     * Created on the first showNotice call that has entries, and reused afterwards; it receives
     * what 1 (show and advance) and what 2 (hide) from the timer thread.
     */
    private Handler handler;

    /**
     * Null means the next successful showNotices reply must add a new notice section; refresh sets
     * it back to null because showHome rebuilds the section list.
     */
    private BaseDelegateAdapter noticeAdapter;
    /**
     * These three views are captured each time the notice section binds, and both showNotice and
     * the handler write to them.
     */
    private LinearLayout noticeLayout;
    private CircleImageView avatarView;
    private TextView noticeText;
    /**
     * Milliseconds, converted in showNotice from the notice's seconds; for example 3 becomes 3000.
     */
    private long firstShowDelay;
    /**
     * Milliseconds between timer ticks, so the notice stays shown for one interval and hidden for
     * the next.
     */
    private long stayDuration;
    /**
     * Non-null once the timer has been scheduled; startNoticeTimer uses it so the timer is only
     * scheduled once per fragment.
     */
    private ScheduledFuture<?> scheduledTask;
    /**
     * Latest NoticeBean passed to showNotice; the handler reads the list and totalCount from it on
     * every tick.
     */
    private NoticeBean currentNotice;
    /**
     * Glide request manager created in initRecyclerView and used by several sections and by the
     * notice avatar.
     */
    RequestManager imageLoader;

    /**
     * Sections in display order; showHome refills this list, and showNotices may append the notice
     * section after the others.
     */
    private List<DelegateAdapter.Adapter> delegateAdapters;
    private DelegateAdapter delegateAdapter;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private FrameLayout bannerContainer;
    private Banner banner;

    /**
     * View types passed to each section's BaseDelegateAdapter, one value per kind of section.
     */
    int bannerViewType = 1;
    int shortcutViewType = 2;
    int hybridViewType = 3;
    int goodsListViewType = 4;
    int goodsGridViewType = 5;
    int goodsWaterfallViewType = 6;
    int noticeViewType = 7;
    int emptyViewType = 8;
    int liveViewType = 9;

    /**
     * Position inside the current page of history notices, not inside the whole history.
     */
    int noticeIndex = 0;
    /**
     * Flipped on every timer tick; it starts true, so the first tick sends what 2 (hide) and the
     * second sends what 1 (show next).
     */
    private boolean noticeVisible = true;

    /**
     * True until the first successful notice reply after a load or refresh; later replies only
     * update the views already shown.
     */
    private boolean firstLoad = true;

    /**
     * One worker thread, so timer ticks never run at the same time.
     */
    private ScheduledExecutorService noticeExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("LiveTaskScanner", true));

    /**
     * 1-based page of history notices; it is passed with pageSize to presenter.loadHistory and is
     * moved forward or wrapped by the handler.
     */
    private int pageNum = 1;
    private int pageSize = 50;

    @Override
    protected int getLayoutId() {
        return 2131493017;
    }

    @Override
    protected HistoryPresenter createPresenter() {
        // The presenter gets this fragment as its HomeView, so its results arrive through
        // showHome, showNotices and showMessage.
        return new HistoryPresenter(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * A one-item section that showHome always adds after every template section.
     */
    private void addEmptyAdapter() {
        BaseDelegateAdapter emptyAdapter = new BaseDelegateAdapter(context, new SingleLayoutHelper(), 2131493169, 1, emptyViewType);
        delegateAdapters.add(emptyAdapter);
    }

    @Override
    public void showMessage(String message) {
        // Besides the base handling, stops both spinners so a reply that ends in a message does
        // not leave the refresh header or footer running.
        super.showMessage(message);

        // The null check matters because ButterKnife's unbind clears refreshLayout once the view
        // is destroyed.
        if (null != refreshLayout){
            refreshLayout.finishRefresh();//关闭刷新
            refreshLayout.finishLoadMore();//关闭加载
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the view that the @BindView
        // fields are looked up in.
        unbinder = ButterKnife.bind(this,view);

        // Must run before initListeners: that method already starts loading data, and showHome
        // needs delegateAdapter and delegateAdapters, which are created here.
        initRecyclerView();
        initListeners();
        requestHomeDialog();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null; stopNoticeTimer then cancels the ticks and shuts
        // down the executor.
        unbinder.unbind();
        stopNoticeTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListeners() {
        mRecyclerView.setFocusable(true);
        // Nested scrolling is turned off so the list does not dispatch nested scrolls to
        // SmartRefreshLayout.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The first load starts here, before the refresh listener is attached.
        presenter.loadSummaryData();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting firstLoad and noticeAdapter makes the next notice reply add a fresh
                // notice section to the list that showHome rebuilds; pageNum and noticeIndex
                // restart the history at its first entry.
                firstLoad = true;
                noticeAdapter = null;
                pageNum = 1;
                noticeIndex = 0;
                presenter.loadSummaryData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        // Opens goods search.
        llSearch.setOnClickListener(v -> IntentLauncher.startSearchGoods(context));

        ivShoppingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shopping-car icon opens ScanActivity.
                openActivity(ScanActivity.class);
            }
        });
    }

    private void initRecyclerView() {
        applyStatusBarPadding(llHead);

        // Section adapters are only appended and cleared, never accessed by index.
        delegateAdapters = new LinkedList<>();

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        mRecyclerView.setLayoutManager(virtualLayoutManager);

        recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // The raised cap of 20 applies to view type 0 only.
        recycledViewPool.setMaxRecycledViews(0, 20);

        // With true, DelegateAdapter uses the sections' own item types directly, so sections that
        // share a view type share recycled holders.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);

        imageLoader = Glide.with(context);
    }

    /**
     * Adds a one-item banner section; each bind rebuilds the image list from the template, so the
     * banner always matches item.
     */
    private void addBannerAdapter(HomeBean item) {
        BaseDelegateAdapter mBanneradapter = new BaseDelegateAdapter(context, new SingleLayoutHelper(), 2131493145, 1, bannerViewType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final List<String> images = new ArrayList<>();//图片
                HomeBean.TemplateBannerBean templateBanner = item.getTemplateBanner();
                // URLs are added in list order, so banner index i maps to getItemList().get(i) in
                // the click listener below.
                for (int i = 0; i < templateBanner.getItemList().size();i++){
                    HomeBean.TemplateBannerBean.ItemListBean itemListBean = templateBanner.getItemList().get(i);

                    images.add(itemListBean.getImageUrl());
                }

                // These fields are overwritten on every bind and point at the most recently bound
                // banner.
                bannerContainer = holder.getView(R.id.bannerContainer);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The container height comes from the template's width and height, so the banner
                // keeps the configured aspect ratio.
                layoutParams.height = DensityUtils.heightForRatio(templateBanner.getWidth(),templateBanner.getHeight());
                bannerContainer.setLayoutParams(layoutParams);

                banner = holder.getView(R.id.banner);
                PageIndicator mIndicator = holder.getView(R.id.mIndicator);

                // One indicator dot per image.
                mIndicator.setCount(images.size());

                //设置图片加载器
                banner.setImageLoader(new RoundGlideImageLoader(0));
                //设置图片集合
                banner.setImages(images);
                // The banner's built-in indicator is hidden; the custom PageIndicator is kept in
                // step by the page listener below.
                banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
                //设置自动轮播
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(templateBanner.getSlipTime());

                //banner设置方法全部调用完毕时最后调用
                banner.start();

                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Moves the custom indicator to the page the banner reports.
                        mIndicator.setSelection(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int i) {
                        // i is the banner's page index and matches the order in which the images
                        // were added above.
                        HomeBean.TemplateBannerBean.ItemListBean itemBean = templateBanner.getItemList().get(i);
                        LinkNavigator.navigate(context, itemBean.getTargetUrl(), itemBean.getNeedLogin(), itemBean.getName());
                    }
                });
            }
        };
        delegateAdapters.add(mBanneradapter);
    }

    /**
     * Pages over a fixed list of views built in advance: instantiateItem adds the view at a
     * position and returns that same view as the key, isViewFromObject compares by identity, and
     * destroyItem removes it again.
     */
    public static class MyPagerAdapter extends PagerAdapter {
        private ArrayList<View> views = new ArrayList<>();

        public MyPagerAdapter(ArrayList<View> views) {
            // The caller's list is kept as given and not copied.
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Adds a one-item section showing shortcut icons as pages of a ViewPager, with rows × columns
     * icons on each page.
     */
    private void addShortcutAdapter(HomeBean item) {
        BaseDelegateAdapter shortcutAdapter = new BaseDelegateAdapter(context, new SingleLayoutHelper(), 2131493167, 1, shortcutViewType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                ViewPager vp_content = holder.getView(R.id.vp_content);
                LinearLayout ll_container = holder.getView(R.id.ll_container);
                PageIndicator mIndicator = holder.getView(R.id.mIndicator);

                ArrayList<View> views = new ArrayList<>();//内容

                final List<HomeBean.TemplateShortcutBean.ItemListBeanX> items = item.getTemplateShortcut().getItemList();

                // A blank background URL means no image, so the pager is made transparent instead.
                if (StringUtils.isBlank(item.getTemplateShortcut().getBackgroundImg())) {//空的就是没有设置背景图
                    vp_content.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    ImageLoader2.loadBackground(Glide.with(getActivity().getBaseContext()), vp_content, item.getTemplateShortcut().getBackgroundImg());
                }

                final String fontColor = item.getTemplateShortcut().getFontColor();
                // getRowCount is used as rows per page and getRowNum as columns per row.
                int viewRows = item.getTemplateShortcut().getRowCount();
                int columns = item.getTemplateShortcut().getRowNum();

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every row takes dp2px(101); for example, 2 rows give a container height of 2 ×
                // dp2px(101).
                layoutParams.height = viewRows * DensityUtils.dp2px(88 + 7 + 6);
                ll_container.setLayoutParams(layoutParams);

                int totalCount = items.size();
                // Ceiling division: 10 items with 2 rows × 4 columns (8 per page) give 10 / 8 = 1,
                // plus 1 for the remainder of 2, so 2 pages. Rows × columns must not be zero, or
                // the division throws ArithmeticException.
                int pageNumber = totalCount / (viewRows * columns);
                pageNumber += totalCount % (viewRows * columns) != 0 ? 1 : 0;
                // A single page hides the indicator; any other count, including 0 pages for an
                // empty list, shows it with that many dots.
                if (pageNumber == 1) {
                    //Gone掉
                    mIndicator.setVisibility(View.GONE);
                } else {
                    //更新显示个数(点的数目是根据页数来显示)
                    mIndicator.setVisibility(View.VISIBLE);
                    mIndicator.setCount(pageNumber);
                    mIndicator.setOneLine(false);
                }

                int startIndex = 0;
                int endIndex = 0;
                // Page i covers items [i × perPage, min((i + 1) × perPage, totalCount)); with 10
                // items and 8 per page, page 1 is subList(8, 10).
                for (int i = 0; i < pageNumber; i++) {
                    startIndex = i * viewRows * columns;
                    endIndex = (i + 1) * viewRows * columns;
                    endIndex = endIndex > totalCount ? totalCount : endIndex;
                    // subList gives a view of items, not a copy; it is read later by this page's
                    // click listener.
                    List<HomeBean.TemplateShortcutBean.ItemListBeanX> itemListBeanXES = items.subList(startIndex, endIndex);

                    // Inflated without a parent; the pager adapter attaches it when the page is
                    // instantiated.
                    View view = getLayoutInflater().inflate(2131493177, null);//根据布局得到view对象
                    final RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);

                    // Grid columns match the template's column count, so each page lays out as
                    // rows × columns.
                    GridLayoutManager manager = new GridLayoutManager(context, columns);
                    mRecyclerView.setLayoutManager(manager);

                    ListRvAdapter bindAdapter = new ListRvAdapter(context, fontColor);
                    bindAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, long itemId) {
                            // position is relative to this page's subList, so the same tap index
                            // resolves to a different item on each page.
                            HomeBean.TemplateShortcutBean.ItemListBeanX itemBean = itemListBeanXES.get(position);
                            LinkNavigator.navigate(context, itemBean.getTargetUrl(), itemBean.getNeedLogin(), itemBean.getName());
                        }
                    });
                    bindAdapter.replaceItems(itemListBeanXES);
                    mRecyclerView.setAdapter(bindAdapter);

                    views.add(view);
                }

                MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views);
                vp_content.setAdapter(myPagerAdapter);//设置ViewPagerAdapter

                vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i2) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Keeps the indicator on the selected shortcut page.
                        mIndicator.setSelection(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
        };
        delegateAdapters.add(shortcutAdapter);
    }

    /**
     * Adds a one-row image grid with one cell per hybrid item, or nothing when the template has no
     * items.
     */
    private void addHybridAdapter(HomeBean item) {
        //Hybrid广告
        HomeBean.TemplateHybridBean templateHybrid = item.getTemplateHybrid();
        // An empty list returns before a grid with zero columns is built and before any section is
        // added.
        if (0 == templateHybrid.getItemList().size()) {
            return;
        }

        // The column count equals the item count, so all hybrid images sit side by side in a
        // single row.
        com.alibaba.android.vlayout.layout.GridLayoutHelper gridLayoutHelper = new com.alibaba.android.vlayout.layout.GridLayoutHelper(templateHybrid.getItemList().size());
        gridLayoutHelper.setPadding(0, 0, 0, 0);
        gridLayoutHelper.setMargin(0, 0, 0, 0);
        gridLayoutHelper.setVGap(0);
        gridLayoutHelper.setHGap(0);
        gridLayoutHelper.setAutoExpand(true);

        BaseDelegateAdapter gridAdapter = new BaseDelegateAdapter(context, gridLayoutHelper, 2131493148, templateHybrid.getItemList().size(), hybridViewType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                ImageView banner_photo = holder.getView(R.id.banner_photo);

                int width = templateHybrid.getWidth();
                int height = templateHybrid.getHeight();

                // Only when both template dimensions are non-zero is the image resized to that
                // ratio; otherwise the layout's own size is kept.
                if (0 != width && 0 != height) {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = DensityUtils.heightForRatio(width, height);
                    banner_photo.setLayoutParams(layoutParams);
                }

                // position indexes the hybrid item list directly, since the section has exactly
                // that many items.
                final HomeBean.TemplateHybridBean.ItemListBeanXX itemBen = templateHybrid.getItemList().get(position);
                String coverUrl = itemBen.getImageUrl();

                imageLoader.load(coverUrl).into(banner_photo);

                banner_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkNavigator.navigate(context, itemBen.getTargetUrl(), itemBen.getNeedLogin(), itemBen.getName());
                    }
                });
            }
        };
        delegateAdapters.add(gridAdapter);
    }

    @Override
    public void showNotices(BaseModel<NoticeBean> noticeBannerModel) {
        if (noticeBannerModel.getErrcode() == 0) {
            //显示公告
            if (firstLoad) {
                firstLoad = false;
                addNoticeAdapter(noticeBannerModel.getData());
            } else {
                showNotice(noticeBannerModel.getData());
            }
        }
        delegateAdapter.setAdapters(delegateAdapters);
    }

    private void requestHomeDialog() {
        // The request runs asynchronously and does not depend on the presenter's loads; failures
        // are ignored.
        Call<BaseModel<HomeDialogBean>> call = getApiService().getHomeDialog();
        call.enqueue(new retrofit2.Callback<BaseModel<HomeDialogBean>>() {
            @Override
            public void onResponse(Call<BaseModel<HomeDialogBean>> call, Response<BaseModel<HomeDialogBean>> response) {
                BaseModel<HomeDialogBean> baseModel = response.body();
                // A null body, for example from an HTTP error response, shows no dialog.
                if (baseModel == null) {
                    return;
                }
                if (baseModel.getErrcode() == 0){
                    HomeDialogBean bean =  baseModel.getData();
                    List<HomeDialogBean.ItemListBean> listBeans = bean.getItemList();
                    // The dialog appears only when errcode is 0 and the item list is non-null and
                    // non-empty.
                    if (listBeans != null && listBeans.size() > 0){
                        new HomeAdDialog(context,baseModel).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseModel<HomeDialogBean>> call, Throwable t) {}
        });
    }

    /**
     * Creates the floating notice section at most once until refresh clears noticeAdapter; later
     * notice replies go to showNotice instead.
     */
    private void addNoticeAdapter(NoticeBean notice) {
        if (noticeAdapter == null) {
            // Fixed-position helper with alignment 0 and offsets of 15dp and 100dp, so the notice
            // floats over the list instead of scrolling with it.
            ScrollFixLayoutHelper layoutHelper = new ScrollFixLayoutHelper(0, DensityUtils.dp2px(15.0F), DensityUtils.dp2px(100.0F));
            layoutHelper.setShowType(0);
            noticeAdapter = new BaseDelegateAdapter(context, layoutHelper, 2131493146, 1, noticeViewType) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    // Each bind refreshes the view fields that showNotice and the handler write
                    // to, then shows the notice captured from the reply that created this section.
                    noticeLayout = holder.getView(R.id.noticeLayout);
                    avatarView = holder.getView(R.id.avatar);
                    noticeText = holder.getView(R.id.noticeText);

                    showNotice(notice);
                }
            };
            delegateAdapters.add(noticeAdapter);//这里只能new一次，避免重复添加
        }
    }

    private void showNotice(NoticeBean notice) {
        // An empty or missing list hides the layout and starts no timer. This relies on
        // noticeLayout having been bound, which holds once the notice section has bound at least
        // once.
        List<NoticeBean.NoticesBean.ListBean> nl = notice.getNotices().getList();
        if (nl == null || nl.isEmpty()) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            // Seconds to milliseconds, for example firstShowDelay 2 and stay 5 give 2000 and 5000.
            firstShowDelay = notice.getFirstShowDelay() * 1000;
            stayDuration = notice.getStay() * 1000;

            final List<NoticeBean.NoticesBean.ListBean> notices = nl;
            currentNotice = notice;
            // noticeIndex must be valid for this page's list; the handler sets it to 0 before each
            // loadHistory request so that a new page starts at its first entry.
            NoticeBean.NoticesBean.ListBean item = notices.get(noticeIndex);
            ImageLoader2.loadThumbnail(imageLoader, avatarView, item.getAvatar(), 2131623958);
            noticeText.setText(item.getToastText());
            if (handler == null) {
                // The no-argument Handler binds to the Looper of the thread creating it, so
                // messages posted by the timer thread are handled on that thread, where the views
                // can be changed.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Shows the layout and moves to the next entry of the current page, or at
                        // the page's end requests the next page or page 1.
                        if (msg.what == 1) {
                            noticeLayout.setVisibility(View.VISIBLE);

                            // Not yet at the page's last entry: advance inside the page without a
                            // request.
                            if (noticeIndex < currentNotice.getNotices().getList().size() - 1) {
                                noticeIndex++;
                                NoticeBean.NoticesBean.ListBean item = currentNotice.getNotices().getList().get(noticeIndex);
                                ImageLoader2.loadThumbnail(imageLoader, avatarView, item.getAvatar(), 2131623958);
                                noticeText.setText(item.getToastText());
                            } else {
                                // The page-local index is turned into an overall position and
                                // compared with the overall totalCount. At the last entry of the
                                // whole history paging restarts from page 1; otherwise the next
                                // page is requested.
                                if ((pageNum - 1) * pageSize + noticeIndex >= currentNotice.getNotices().getTotalCount() - 1){//是最后一条数据
                                    noticeIndex = 0;
                                    pageNum = 1;
                                    //loader更多
                                    presenter.loadHistory(pageNum,pageSize);
                                }else {
                                    //loader更多
                                    noticeIndex = 0;
                                    // The entry for the new page is shown only when its reply
                                    // reaches showNotice.
                                    pageNum++;
                                    presenter.loadHistory(pageNum,pageSize);
                                }
                            }
                        }
                        // INVISIBLE hides the notice but keeps its space in the layout.
                        if (msg.what == 2) {
                            noticeLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                };
            }
            // handler is already set at this point, so the timer's first tick has a target; later
            // calls do not reschedule.
            startNoticeTimer();
        }
    }

    /**
     * Schedules the toggle once, with the firstShowDelay and stayDuration values current at that
     * time. For example, with 3000 and 5000 it hides at 3 s, shows the next entry at 8 s, hides at
     * 13 s, and so on, each delay counted from the end of the previous tick.
     */
    private void startNoticeTimer() {
        if (scheduledTask == null) {
            scheduledTask = noticeExecutor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    // 交替显示和隐藏公告
                    noticeVisible = !noticeVisible;
                    Message msg = new Message();
                    if (noticeVisible) {
                        //发送消息更新UI
                        msg.what = 1;
                    } else {
                        msg.what = 2;
                    }
                    // Posts from the worker thread; the view changes happen in the handler's
                    // handleMessage.
                    handler.sendMessage(msg);
                }
            }, firstShowDelay, stayDuration, TimeUnit.MILLISECONDS);
        }
    }

    private void stopNoticeTimer() {
        if (scheduledTask != null && !scheduledTask.isDone()) {
            // cancel(true) also interrupts a tick that is running.
            scheduledTask.cancel(true);
        }
        // The executor cannot schedule again after this; scheduledTask stays non-null, so a later
        // startNoticeTimer call returns without scheduling.
        noticeExecutor.shutdown();
    }

    /**
     * Adds a two-column grid section with one card per live room, 20 px gaps and side margins, and
     * cards that keep their size instead of expanding.
     */
    private void addLiveAdapter(HomeBean item) {
        final HomeBean.TemplateLiveBean  templateLives = item.getTemplateLive();
        // Reports the live item count through StatsReporter.
        StatsReporter.report("TAG","templateLives="+templateLives.getItemList().size());
        com.alibaba.android.vlayout.layout.GridLayoutHelper gridLayoutHelper = new com.alibaba.android.vlayout.layout.GridLayoutHelper(2);
        gridLayoutHelper.setHGap(20);
        gridLayoutHelper.setVGap(20);
        gridLayoutHelper.setMarginLeft(20);
        gridLayoutHelper.setMarginRight(20);
        gridLayoutHelper.setAutoExpand(false);

        BaseDelegateAdapter liveAdapter = new BaseDelegateAdapter(context, gridLayoutHelper, 2131493058, templateLives.getItemList().size(), liveViewType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder,position);


                LiveBean liveBean = templateLives.getItemList().get(position);

                /* 直播间信息部分 */
                TextView anchorName = holder.getView(R.id.anchorName);
                TextView liveTitle = holder.getView(R.id.liveTitle);
                TextView heatNum = holder.getView(R.id.heatNum);
                RelativeLayout relativeLayout3 = holder.getView(R.id.relativeLayout3);
                TextView tvLiveStatus = holder.getView(R.id.tvLiveStatus);
                ImageView backgroundImageView = holder.getView(R.id.backgroundImageView);
                ImageView ivAvatar = holder.getView(R.id.ivAvatar);

                /* 商品信息部分 */
                TextView tvProName = holder.getView(R.id.tvProName);
                ImageView ivProPhoto = holder.getView(R.id.ivProPhoto);
                RelativeLayout llProduct = holder.getView(R.id.llProduct);

                anchorName.setText(liveBean.getAnchorInfo().getNickName());
                liveTitle.setText(liveBean.getLiveTitle());
                heatNum.setText(liveBean.getHeatNumDesc());

                relativeLayout3.setVisibility(View.VISIBLE);

                // Only status 1 counts as live; every other value is shown as ended, with a grey
                // label.
                if (liveBean.getLiveStatus() == 1) {
                    tvLiveStatus.setText("直播中");
                    tvLiveStatus.setBackgroundColor(0xFFFD5E17);
                } else {
                    tvLiveStatus.setText("已下播");
                    tvLiveStatus.setBackgroundColor(0xFF999999);
                }

                RequestBuilder<Drawable> bgg = Glide.with(context)
                        .load(liveBean.getLiveCoverUrl());
                bgg.into(backgroundImageView);

                RequestBuilder<Drawable> avatarLoader = Glide.with(context)
                        .load(liveBean.getAnchorInfo().getAvatar());

                avatarLoader.apply(RoundOptionsFactory.roundOptions(360)
                        .placeholder(2131624029)
                        .error(2131624029));
                avatarLoader.into(ivAvatar);

                // 加载商品第一条
                if (null != liveBean.getProductList() && liveBean.getProductList().size() > 0) {
                    HomeGoodsListBean goodsListBean = liveBean.getProductList().get(0);
                    tvProName.setText(goodsListBean.getName());
                    RequestBuilder<Drawable> productLoader = Glide.with(context)
                            .load(goodsListBean.getCoverUrl());
                    productLoader.apply(RoundOptionsFactory.roundOptions(8));
                    productLoader.into(ivProPhoto);

                    llProduct.setVisibility(View.VISIBLE);
                }else {
                    llProduct.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(v -> {
                    // Without an access token every tap opens login; with one, status 1 opens the
                    // audience view and any other status opens the ended-live info.
                    if (Prefs.hasAccessToken()) {
                        if (liveBean.getLiveStatus() == 1) {
                            // 正在直播
                            IntentLauncher.startAudienceLive(context, liveBean.getLiveId());
                        } else {
                            // 结束直播
                            IntentLauncher.startLiveCloseInfo(context, liveBean.getLiveId());
                        }
                    } else {
                        IntentLauncher.startLogin(context);
                    }
                });
            }
        };
        delegateAdapters.add(liveAdapter);
    }

    /**
     * 创建带商品的列表卡片
     */
    private void addGoodsListAdapter(HomeBean.TemplateGoodsBean templateGoods) {
        //列表
        com.alibaba.android.vlayout.layout.BaseLayoutHelper linearLayoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
        // One linear row per goods item, with the item count matching the adapter's count below.
        linearLayoutHelper.setItemCount(templateGoods.getItemList().size());

        BaseDelegateAdapter goodsListAdapter = new BaseDelegateAdapter(context, linearLayoutHelper, 2131493050, templateGoods.getItemList().size(), goodsListViewType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                ImageView banner_photo = holder.getView(R.id.banner_photo);
                TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
                TextView tv_pricer = holder.getView(R.id.tv_pricer);
                TextView tv_already_sell = holder.getView(R.id.tv_already_sell);
                TextView tv_brand = holder.getView(R.id.tv_brand);

                final HomeGoodsListBean item = templateGoods.getItemList().get(position);
                tv_goods_name.setText(item.getName());

                //根据类型及特殊类型设置标签
                setGoodsTag(item.getType(), item.getSpecialType(), tv_brand);

                tv_pricer.setText(StringUtils.formatPrice(item.getShopPrice()));
                // Sales label built from the count, for example "已售 | 12件".
                tv_already_sell.setText("已售" + " | " + item.getSalesCount() + "件");

                imageLoader.load(item.getCoverUrl()).into(banner_photo);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mGoodsDetailsIntent = new Intent(context, GoodsDetailActivity.class);
                        // The goods id is passed as a String extra under "goodsId".
                        mGoodsDetailsIntent.putExtra("goodsId", "" + item.getId());
                        startActivity(mGoodsDetailsIntent);
                    }
                });
            }
        };
        delegateAdapters.add(goodsListAdapter);
    }

    /**
     * Only type 1 with specialType 0 or 1, and type 2, set a tag. Every other combination hides
     * the tag.
     */
    private void setGoodsTag(int type, int specialType, TextView tagTextView) {
        // Hidden first, because bound views are reused: a combination that sets no tag must not
        // keep the tag from an earlier item.
        tagTextView.setVisibility(View.GONE);
        switch (type) {
            case 1:
                switch (specialType) {
                    case 1:
                        tagTextView.setText("精品");
                        tagTextView.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        tagTextView.setText("特惠");
                        tagTextView.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 2:
                tagTextView.setText("云宝");
                tagTextView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 创建一行多列的卡片
     */
    private void addGoodsGridAdapter(HomeBean.TemplateGoodsBean templateGoods) {
        // The lane count given here equals the item count, but setLane(2) below replaces it, so
        // goods are laid out in two columns.
        StaggeredGridLayoutHelper gridLayoutHelper = new StaggeredGridLayoutHelper(templateGoods.getItemList().size());
        gridLayoutHelper.setLane(2);
        gridLayoutHelper.setHGap(20);
        gridLayoutHelper.setVGap(20);
        gridLayoutHelper.setGap(20);

        gridLayoutHelper.setMarginLeft(20);
        gridLayoutHelper.setMarginRight(20);

        BaseDelegateAdapter gridAdapter = new BaseDelegateAdapter(context, gridLayoutHelper, 2131493051, templateGoods.getItemList().size(), goodsGridViewType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                ImageView banner_photo = holder.getView(R.id.banner_photo);
                TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
                TextView tv_pricer = holder.getView(R.id.tv_pricer);
                TextView tv_brand = holder.getView(R.id.tv_brand);
                TextView tv_already_sell = holder.getView(R.id.tv_already_sell);

                final HomeGoodsListBean item = templateGoods.getItemList().get(position);

                ViewGroup.LayoutParams layoutParams = banner_photo.getLayoutParams();

                // Each image is square and half of the screen width minus 60. On a 1080 px screen
                // that is (1080 − 60) / 2 = 510 px.
                int width = DensityUtils.getScreenWidth() - 60;
                layoutParams.height = layoutParams.width = width / 2;

                banner_photo.setLayoutParams(layoutParams);

                tv_goods_name.setText(item.getName());

                //根据类型及特殊类型设置标签
                setGoodsTag(item.getType(), item.getSpecialType(), tv_brand);

                tv_pricer.setText(StringUtils.formatPrice(item.getShopPrice()));
                tv_already_sell.setText("已售" + " | " + item.getSalesCount() + "件");

                imageLoader.load(item.getCoverUrl())
                        .into(banner_photo);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mGoodsDetailsIntent = new Intent(context, GoodsDetailActivity.class);
                        mGoodsDetailsIntent.putExtra("goodsId", "" + item.getId());
                        startActivity(mGoodsDetailsIntent);
                    }
                });
            }
        };
        delegateAdapters.add(gridAdapter);
    }

    /**
     * Adds one single-item section holding a horizontal RecyclerView that shows every goods item
     * of the template in one scrolling row.
     */
    private void addGoodsWaterfallAdapter(HomeBean.TemplateGoodsBean templateGoods) {
        com.alibaba.android.vlayout.layout.MarginLayoutHelper gridLayoutHelper = new SingleLayoutHelper();
        gridLayoutHelper.setMarginLeft(20);
        gridLayoutHelper.setMarginRight(20);

        BaseDelegateAdapter gridAdapter = new BaseDelegateAdapter(context, gridLayoutHelper, 2131493147, 1, goodsWaterfallViewType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                RecyclerView mRecyclerView = holder.getView(R.id.recyclerView);

                // One span laid out horizontally gives a single row that scrolls sideways.
                StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

                mRecyclerView.setLayoutManager(gridLayoutManager);
                mRecyclerView.setHasFixedSize(true);
                // Inner scrolling is turned off for nested scroll dispatch and focus is refused,
                // so the outer list keeps its own scrolling.
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setFocusable(false);

                // A new adapter is created on every bind and filled with the template's full item
                // list.
                BaseRecyclerAdapter rvAdapter = new GoodsListH1Adapter(context);
                rvAdapter.replaceItems(templateGoods.getItemList());
                mRecyclerView.setAdapter(rvAdapter);
            }
        };
        delegateAdapters.add(gridAdapter);
    }

    @Override
    public void showHome(BaseModel<HomeBean> homeInfoModel) {
        delegateAdapters.clear();
        delegateAdapter.clear();

        // The data is cast without a check and must be a list of HomeBean.
        List<HomeBean> list = (List<HomeBean>) homeInfoModel.getData();

        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).getCode()) {
                case "templateBanner":
                    //add Banner
                    addBannerAdapter(list.get(i));
                    break;
                case "templateShortcut":
                    addShortcutAdapter(list.get(i));
                    break;
                case "templateHybrid":
                    addHybridAdapter(list.get(i));
                    break;
                case "templateGoods":
                    addGoodsAdapter(list.get(i));
                    break;
                case "templateLive":
                    addLiveAdapter(list.get(i));
                    break;
            }
        }
        addEmptyAdapter();//添加空的提示框
        // The notice section is not part of this list yet; showNotices adds it later, after the
        // empty-state section.
        delegateAdapter.setAdapters(delegateAdapters);
        delegateAdapter.notifyDataSetChanged();
        // The notice reply comes back through showNotices, which decides from firstLoad whether to
        // add the notice section.
        presenter.loadHistory(pageNum,pageSize);//历史公告
        refreshLayout.finishRefresh();//关闭刷新
    }

    private void addGoodsAdapter(HomeBean item) {
        HomeBean.TemplateGoodsBean templateGoods = item.getTemplateGoods();

        // Display types 0 and 1 give the two-column grid, 2 the horizontal strip and 3 the
        // vertical list; any other value adds no section.
        int itemDisplayType = templateGoods.getItemDisplayType();
        switch (itemDisplayType) {
            case 0:
            case 1:
                addGoodsGridAdapter(templateGoods);
                break;
            case 2:
                addGoodsWaterfallAdapter(templateGoods);
                break;
            case 3:
                addGoodsListAdapter(templateGoods);
                break;
        }
    }
}

/*
 * Builds a sectioned home page from a list of server templates, using a vlayout DelegateAdapter
 * over one RecyclerView. initView creates the layout manager, the view pool and the delegate
 * adapter, and must run before showHomeList, which uses them. Each load result becomes an ordered
 * list of section adapters, one per recognised template code plus a trailing footer, and that list
 * is swapped into the delegate adapter. Each section adapter captures its template bean and binds
 * views from it in onBindViewHolder; its click handlers open goods details, live rooms or links.
 * Pull-to-refresh reloads the page, and load-more does nothing.
 */
package com.belsavel.app.activity.regist;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsavel.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.belsavel.app.activity.GoodsDetailActivity;
import com.belsavel.app.activity.regist.presenter.RegistPresenter;
import com.belsavel.app.activity.regist.view.RegistView;
import com.belsavel.app.adapter.BaseDelegateAdapter;
import com.belsavel.app.adapter.GoodsListH1Adapter;
import com.belsavel.app.adapter.ListRvAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.HomeBean;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.fragment.ShopHomeFragment;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.glide.RoundGlideImageLoader;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.utils.LinkNavigator;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StatsReporter;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.utils.glide.RoundOptionsFactory;
import com.belsavel.app.widget.PageIndicator;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RegistWelfareActivity extends BaseActivity<RegistPresenter> implements RegistView {

  /**
   * Each value is passed as the last BaseDelegateAdapter argument, and each section kind uses its
   * own value.
   */
  int bannerType = 1;//轮播图
  int shortcutType = 2;//快捷方式
  int hybridType = 3;//混合型
  int goodsListType = 4;//商品列表
  int goodsGridType = 5;//商品网格
  int staggeredGoodsType = 6;//瀑布流
  int footerType = 8;//底部栏占位图
  int liveType = 9;//直播


  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(2131296835)
  SmartRefreshLayout mRefreshLayout;
  /**
   * Holds the section adapters in display order; every showHomeList call clears and refills it,
   * then hands the whole list to delegateAdapter.
   */
  private List<DelegateAdapter.Adapter> adapters;
  private DelegateAdapter delegateAdapter;
  private RecyclerView.RecycledViewPool recycledViewPool;

  @Override
  protected int getLayoutId() {
    return 2131492947;
  }

  @Override
  protected void initData() {
    // Starts the first home load; the refresh handler below sends the same request.
    presenter.loadHomeData();
  }

  @Override
  protected void initView() {
    // Binding must come first, because every later line uses mRecyclerView or mRefreshLayout.
    ButterKnife.bind(this);
    adapters = new LinkedList<>();
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
    mRecyclerView.setLayoutManager(layoutManager);

    // The pool is created and attached before the adapter, so every section's views pass through
    // this one pool.
    recycledViewPool = new RecyclerView.RecycledViewPool();
    mRecyclerView.setRecycledViewPool(recycledViewPool);
    recycledViewPool.setMaxRecycledViews(0, 20);

    // The same layout manager must go to both the RecyclerView and the DelegateAdapter. Passing
    // true makes DelegateAdapter keep each sub-adapter's own item view types instead of assigning
    // new ones.
    delegateAdapter = new DelegateAdapter(layoutManager, true);
    mRecyclerView.setAdapter(delegateAdapter);

    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {

      }

      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadHomeData();
      }
    });
  }

  @Override
  protected RegistPresenter createPresenter() {
    return new RegistPresenter(this);
  }

  @Override
  public void showHomeList(List<HomeBean> list) {
    adapters.clear();
    delegateAdapter.clear();
    for (int i = 0; i < list.size(); i++) {
      // A code matching no case adds no section; a null code would throw NullPointerException from
      // the string switch.
      switch (list.get(i).getCode()) {
        case "templateBanner":
          addBannerTemplate(list.get(i));
          break;
        case "templateShortcut":
          addShortcutTemplate(list.get(i));
          break;
        case "templateHybrid":
          addHybridTemplate(list.get(i));
          break;
        case "templateGoods":
          addGoodsTemplate(list.get(i));
          break;
        case "templateLive":
          addLiveTemplate(list.get(i));
          break;
      }
    }
    // The footer is appended after all templates, so it is always the last section, even for an
    // empty list.
    addFooter();
    delegateAdapter.setAdapters(adapters);
    delegateAdapter.notifyDataSetChanged();
    mRefreshLayout.finishRefresh();
  }

  private void addBannerTemplate(HomeBean homeBean) {
    // A single item holds the whole banner, and each bind rebuilds the image URL list and restarts
    // the banner.
    BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(context, new SingleLayoutHelper(), 2131493145, 1, bannerType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ArrayList<String> strings = new ArrayList<>();
        final HomeBean.TemplateBannerBean templateBanner = homeBean.getTemplateBanner();
        for (int i = 0; i < templateBanner.getItemList().size(); i++) {
          strings.add(templateBanner.getItemList().get(i).getImageUrl());
        }
        FrameLayout flLayout = holder.getView(2131296485);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The height follows the template's width-to-height ratio through heightForRatio, while
        // the width matches the parent.
        lp.height = DensityUtils.heightForRatio(templateBanner.getWidth(), templateBanner.getHeight());
        flLayout.setLayoutParams(lp);
        Banner banner = holder.getView(2131296738);
        PageIndicator indicator = holder.getView(2131296568);
        indicator.setCount(strings.size());
        banner.setImageLoader(new RoundGlideImageLoader(0));
        banner.setImages(strings);
        // The banner's own indicator is turned off; instead, the separate PageIndicator, sized to
        // the image count, is moved in onPageSelected.
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.isAutoPlay(true);
        // Banner treats slipTime as the milliseconds between automatic page turns.
        banner.setDelayTime(templateBanner.getSlipTime());
        banner.start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

          }

          @Override
          public void onPageSelected(int position) {
            indicator.setSelection(position);
          }

          @Override
          public void onPageScrollStateChanged(int state) {

          }
        });
        banner.setOnBannerListener(new OnBannerListener() {
          @Override
          public void OnBannerClick(int position) {
            // position indexes itemList, the same list the image URLs were copied from in order.
            HomeBean.TemplateBannerBean.ItemListBean itemListBean = templateBanner.getItemList().get(position);
            LinkNavigator.navigate(context, itemListBean.getTargetUrl(), itemListBean.getNeedLogin(), itemListBean.getName());
          }
        });
      }
    };
    adapters.add(bannerAdapter);
  }

  private void addShortcutTemplate(final HomeBean homeBean) {
    // A single item holds a ViewPager whose pages are grids of shortcut icons. rowCount is the
    // number of rows per page, and rowNum is the number of columns, since the GridLayoutManager
    // below uses it as the span count.
    BaseDelegateAdapter shortcutAdapter = new BaseDelegateAdapter(context, new SingleLayoutHelper(), 2131493167, 1, shortcutType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewPager vpPager = holder.getView(2131297263);
        LinearLayout llShortcutLayout = holder.getView(2131296710);
        PageIndicator mPageIndicator = holder.getView(2131296571);
        ArrayList<View> views = new ArrayList<>();
        final List<HomeBean.TemplateShortcutBean.ItemListBeanX> shortcutBeans = homeBean.getTemplateShortcut().getItemList();
        ImageLoader2.loadBackground(Glide.with(context), vpPager, homeBean.getTemplateShortcut().getBackgroundImg());
        String fontColor = homeBean.getTemplateShortcut().getFontColor();
        int rowCount = homeBean.getTemplateShortcut().getRowCount();
        int rowNum = homeBean.getTemplateShortcut().getRowNum();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Each row gets a fixed 101 dp, so the strip grows with rowCount.
        lp.height = DensityUtils.dp2px(101.0F) * rowCount;
        llShortcutLayout.setLayoutParams(lp);
        //总页数
        int pageCount = shortcutBeans.size()
            / (rowCount * rowNum)
            + (shortcutBeans.size() % (rowCount * rowNum) == 0 ? 0 : 1);
        // pageCount is a ceiling division of the item count by rowCount × rowNum, and that product
        // must not be zero. For example, 11 items with 2 rows of 4 give 11 / 8 = 1, plus 1 for the
        // remainder, so 2 pages. A single page hides the indicator, while zero items give 0 pages
        // and take the else branch.
        if (pageCount == 1) {
          mPageIndicator.setVisibility(View.GONE);
        } else {
          mPageIndicator.setVisibility(View.VISIBLE);
          mPageIndicator.setCount(pageCount);
          mPageIndicator.setOneLine(false);
        }
        int orderSize = shortcutBeans.size();
        for (int i = 0; i < pageCount; i++) {
          // The last page stops at the end of the list: with 11 items and pages of 8, page 1
          // covers indices 8 to 11, which is three items.
          int toIndex = (i + 1) * rowCount * rowNum > orderSize ? orderSize
              : (i + 1) * rowCount * rowNum;
          final List<HomeBean.TemplateShortcutBean.ItemListBeanX> pageItems = shortcutBeans.subList
              (i * rowCount * rowNum, toIndex);
          View childView = getLayoutInflater().inflate(2131493177, null);
          RecyclerView mRv = childView.findViewById(R.id.recyclerView);
          mRv.setLayoutManager(new GridLayoutManager(context, rowNum));
          BaseRecyclerAdapter<HomeBean.TemplateShortcutBean.ItemListBeanX> orderAdapter = new
              ListRvAdapter(context, fontColor);
          // The click position counts within this page, so it is looked up in pageItems, a subList
          // view of the full shortcut list, and not in shortcutBeans.
          orderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
              HomeBean.TemplateShortcutBean.ItemListBeanX itemListBeanX = pageItems.get(position);
              com.belsavel.app.utils.LinkNavigator.navigate(context, itemListBeanX.getTargetUrl(), itemListBeanX.getNeedLogin(), itemListBeanX.getName());
            }
          });
          orderAdapter.replaceItems(pageItems);
          mRv.setAdapter(orderAdapter);
          views.add(childView);
        }
        // Pages are added in index order, so the pager position matches the indicator selection
        // set below.
        vpPager.setAdapter(new ShopHomeFragment.MyPagerAdapter(views));
        vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

          }

          @Override
          public void onPageSelected(int position) {
            mPageIndicator.setSelection(position);
          }

          @Override
          public void onPageScrollStateChanged(int state) {

          }
        });

      }
    };
    adapters.add(shortcutAdapter);
  }

  /**
   * @param homeBean hybridTemplate 混合型模板
   */
  private void addHybridTemplate(HomeBean homeBean) {
    final HomeBean.TemplateHybridBean hybridTemplate = homeBean.getTemplateHybrid();
    // An empty hybrid template adds no section at all.
    if (hybridTemplate.getItemList().size() == 0) {
      return;
    }
    // The span count equals the item count, so all items sit side by side in one row; zero gaps
    // and margins make the images touch.
    GridLayoutHelper hybridLayoutHelper = new GridLayoutHelper(hybridTemplate.getItemList().size());
    hybridLayoutHelper.setPadding(0, 0, 0, 0);
    hybridLayoutHelper.setMargin(0, 0, 0, 0);
    hybridLayoutHelper.setVGap(0);
    hybridLayoutHelper.setHGap(0);
    hybridLayoutHelper.setAutoExpand(true);
    BaseDelegateAdapter hybridAdapter = new BaseDelegateAdapter(context, hybridLayoutHelper, 2131493148, hybridTemplate.getItemList
        ().size(), hybridType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView ivUrl = holder.getView(2131296592);
        int width = hybridTemplate.getWidth();
        int height = hybridTemplate.getHeight();
        // When either dimension is 0, the image keeps its layout size and heightForRatio is not
        // called.
        if (width != 0 && height != 0) {
          ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          lp.height = DensityUtils.heightForRatio(width, height);
          ivUrl.setLayoutParams(lp);
        }
        final HomeBean.TemplateHybridBean.ItemListBeanXX itemListBean = hybridTemplate.getItemList().get(position);
        Glide.with(context).load(itemListBean.getImageUrl()).into(ivUrl);
        ivUrl.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            com.belsavel.app.utils.LinkNavigator.navigate(context, itemListBean.getTargetUrl(), itemListBean.getNeedLogin(), itemListBean.getName());
          }
        });

      }

    };
    adapters.add(hybridAdapter);
  }

  private void addGoodsTemplate(HomeBean homeBean) {
    HomeBean.TemplateGoodsBean goodsTemplate = homeBean.getTemplateGoods();
    int itemDisplayType = goodsTemplate.getItemDisplayType();
    // Display types 0 and 1 both give the two-column grid, 2 gives a single horizontally scrolling
    // row, and 3 gives a list with one goods item per row. Any other value adds no section.
    switch (itemDisplayType) {
      case 0:
      case 1:
        addGridGoodsTemplate(goodsTemplate);
        break;
      case 2:
        addStaggeredGoodsTemplate(goodsTemplate);
        break;
      case 3:
        addGoodsListTemplate(goodsTemplate);
        break;
    }
  }

  /**
   * @param goodsTemplate 网格商品模板
   */
  private void addGridGoodsTemplate(final HomeBean.TemplateGoodsBean goodsTemplate) {
    // setLane(2) gives two columns. The 20-pixel left margin, right margin and gap add up to the
    // 60 that the cover-size formula below subtracts.
    StaggeredGridLayoutHelper gridHelper = new StaggeredGridLayoutHelper(goodsTemplate.getItemList().size());
    gridHelper.setLane(2);
    gridHelper.setHGap(20);
    gridHelper.setVGap(20);
    gridHelper.setGap(20);
    gridHelper.setMarginLeft(20);
    gridHelper.setMarginRight(20);
    BaseDelegateAdapter gridAdapter = new BaseDelegateAdapter(context, gridHelper, 2131493051, goodsTemplate.getItemList().size(),
        goodsGridType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView ivCover = holder.getView(2131296615);
        TextView tvTitle = holder.getView(2131297084);
        TextView tvPrice = holder.getView(2131297086);
        TextView tvGoodsTag = holder.getView(2131297210);
        TextView tvSaleCount = holder.getView(2131297089);
        // position indexes the same itemList whose size set the adapter's item count, so every
        // bound position has an item.
        final HomeGoodsListBean item = goodsTemplate.getItemList().get(position);
        ViewGroup.LayoutParams params = ivCover.getLayoutParams();
        // The cover is square: (screen width - 60) / 2. For example, 1080 gives 510.
        params.height = params.width = (int) ((DensityUtils.getScreenWidth() - 60) / 2);
        ivCover.setLayoutParams(params);
        tvTitle.setText(item.getName());
        setGoodsTag(item.getType(), item.getSpecialType(), tvGoodsTag);
        tvPrice.setText(StringUtils.formatPrice(item.getShopPrice()));
        // The sales text wraps the raw count, so a count of 35 becomes "已售 | 35件".
        tvSaleCount.setText("已售 | " + item.getSalesCount() + "件");
        Glide.with(context).load(item.getCoverUrl()).into(ivCover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            // The id is sent as a string extra under the key goodsId.
            intent.putExtra("goodsId", "" + item.getId());
            startActivity(intent);
          }
        });
      }
    };
    adapters.add(gridAdapter);
  }

  /**
   * @param goodsTemplate 商品列表模板
   */
  private void addGoodsListTemplate(final HomeBean.TemplateGoodsBean goodsTemplate) {
    // A linear helper gives one goods row per item, and its item count is set to match the
    // adapter's.
    com.alibaba.android.vlayout.layout.BaseLayoutHelper goodsListHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    goodsListHelper.setItemCount(goodsTemplate.getItemList().size());
    BaseDelegateAdapter goodsListAdapter = new BaseDelegateAdapter(context, goodsListHelper, 2131493050, goodsTemplate.getItemList().size
        (), goodsListType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView ivUrl = holder.getView(2131296615);
        TextView goodsPrice = holder.getView(2131297086);
        TextView goodsTitle = holder.getView(2131297084);
        TextView goodsSale = holder.getView(2131297089);
        TextView goodsTag = holder.getView(2131297210);
        final HomeGoodsListBean item = goodsTemplate.getItemList().get(position);
        goodsTitle.setText(item.getName());
        setGoodsTag(item.getType(), item.getSpecialType(), goodsTag);
        goodsPrice.setText(StringUtils.formatPrice(item.getShopPrice()));
        goodsSale.setText("已售 | " + item.getSalesCount() + "件");
        Glide.with(context).load(item.getCoverUrl()).into(ivUrl);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goodsId", "" + item.getId());
            startActivity(intent);
          }
        });
      }
    };
    adapters.add(goodsListAdapter);
  }

  /**
   * @param goodsTemplate 瀑布流商品模板
   */
  private void addStaggeredGoodsTemplate(final HomeBean.TemplateGoodsBean goodsTemplate) {
    // A single item holds a nested RecyclerView, so all goods go into that one inner list rather
    // than into separate sections.
    com.alibaba.android.vlayout.layout.MarginLayoutHelper staggeredHelper = new SingleLayoutHelper();
    staggeredHelper.setMarginLeft(20);
    staggeredHelper.setMarginRight(20);
    BaseDelegateAdapter staggeredAdapter = new BaseDelegateAdapter(context, staggeredHelper, 2131493147, 1, staggeredGoodsType) {

      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RecyclerView gridView = holder.getView(R.id.recyclerView);
        // One span with HORIZONTAL orientation makes a single row that scrolls sideways.
        gridView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        gridView.setHasFixedSize(true);
        gridView.setNestedScrollingEnabled(false);
        gridView.setFocusable(false);
        // A new inner adapter is created and filled on every bind of the outer item.
        BaseRecyclerAdapter goodsList3Adapter = new GoodsListH1Adapter(context);
        goodsList3Adapter.replaceItems(goodsTemplate.getItemList());
        gridView.setAdapter(goodsList3Adapter);
      }
    };
    adapters.add(staggeredAdapter);
  }

  private void addLiveTemplate(HomeBean homeBean) {
    final HomeBean.TemplateLiveBean templateLives = homeBean.getTemplateLive();
    // Logs the live item count under the tag TAG before the section is built.
    StatsReporter.report("TAG", "templateLives=" + templateLives.getItemList().size());
    // There are always two columns; setting autoExpand to false keeps a lone last item at half
    // width instead of stretching it across the row.
    int size = 2;
    GridLayoutHelper gridHelper = new GridLayoutHelper(size);
    gridHelper.setHGap(20);
    gridHelper.setVGap(20);
    gridHelper.setMarginLeft(20);
    gridHelper.setMarginRight(20);
    gridHelper.setAutoExpand(false);

    BaseDelegateAdapter gridAdapter = new BaseDelegateAdapter(context, gridHelper, 2131493058, templateLives.getItemList().size(), liveType) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final LiveBean item = templateLives.getItemList().get(position);
        TextView tvAnchorName = holder.getView(2131297129);
        TextView tvLiveName = holder.getView(2131297114);
        TextView tvHeatNum = holder.getView(2131297110);
        RelativeLayout rlLiving = holder.getView(2131296857);
        TextView tvLiveStatus = holder.getView(2131297111);
        ImageView ivLiveImage = holder.getView(2131296620);
        ImageView ivAnchorImage = holder.getView(2131296617);
        TextView tvGoodsName = holder.getView(2131297168);
        ImageView ivGoodsImg = holder.getView(2131296628);
        RelativeLayout rlLiveFloat = holder.getView(2131296862);

        tvAnchorName.setText(item.getAnchorInfo().getNickName());
        tvLiveName.setText(item.getLiveTitle());
        tvHeatNum.setText(item.getHeatNumDesc());
        rlLiving.setVisibility(View.VISIBLE);
        // Status 1 means the stream is live; any other value is shown as ended, with a grey label.
        if (item.getLiveStatus() == 1) {
          tvLiveStatus.setText("直播中");
          tvLiveStatus.setBackgroundColor(0xFFFD5E17);
        } else {
          tvLiveStatus.setText("已下播");
          tvLiveStatus.setBackgroundColor(0xFF999999);
        }
        Glide.with(context).load(item.getLiveCoverUrl()).into(ivLiveImage);
        Glide.with(context).load(item.getAnchorInfo().getAvatar())
            .apply(RoundOptionsFactory.roundOptions(360).placeholder(2131624029).error(2131624029))
            .into(ivAnchorImage);
        // Only the first product appears on the floating card. A null or empty product list hides
        // the card, and the explicit GONE stops a recycled holder from keeping an earlier card.
        if (item.getProductList() != null && item.getProductList().size() > 0) {
          HomeGoodsListBean goods = item.getProductList().get(0);
          tvGoodsName.setText(goods.getName());
          Glide.with(context).load(goods.getCoverUrl()).apply(RoundOptionsFactory.roundOptions(8)).into(ivGoodsImg);
          rlLiveFloat.setVisibility(View.VISIBLE);
        } else {
          rlLiveFloat.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
          // Without an access token every tap opens login. With one, status 1 enters the live
          // room, and any other status opens the ended-live info for the same liveId.
          if (Prefs.hasAccessToken()) {
            if (item.getLiveStatus() == 1) {
              IntentLauncher.startAudienceLive(context, item.getLiveId());
            } else {
              IntentLauncher.startLiveCloseInfo(context, item.getLiveId());
            }
          } else {
            IntentLauncher.startLogin(context);
          }
        });
      }
    };
    adapters.add(gridAdapter);
  }


  //设置商品标签
  private void setGoodsTag(int type, int specialType, TextView goodsTag) {
    // Type 1 with specialType 0 or 1, and type 2, set a tag. Any other combination hides the tag.
    goodsTag.setVisibility(View.GONE);
    // Because the tag is hidden at the start of every call, a recycled holder never keeps the tag
    // of the goods it showed before.
    switch (type) {
      case 1:
        switch (specialType) {
          case 0:
            goodsTag.setText("特惠");
            goodsTag.setVisibility(View.VISIBLE);
            break;
          case 1:
            goodsTag.setText("精品");
            goodsTag.setVisibility(View.VISIBLE);
            break;
        }
        break;
      case 2:
        goodsTag.setText("云宝");
        goodsTag.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * Adds a one-item placeholder section with no binding of its own; showHomeList always adds it
   * last.
   */
  private void addFooter() {
    BaseDelegateAdapter footerAdapter = new BaseDelegateAdapter(context, new SingleLayoutHelper(),
        2131493169, 1, footerType);
    adapters.add(footerAdapter);
  }
}

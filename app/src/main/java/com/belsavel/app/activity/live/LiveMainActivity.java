/*
 * Runs the live-streaming home screen: initData asks the presenter for the main info, and
 * showMainInfo builds a banner carousel and one tab page per category from it. The title's right
 * button starts the go-live flow, which checks the loaded user and real-name status and then opens
 * the cover screen or has the presenter load the cover status. showCoverDetail turns a cover
 * status into a toast or a navigation. The activity stays registered with EventBus from initView
 * to onDestroy so it can resume the flow after a user-info refresh.
 */
package com.belsavel.app.activity.live;

import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.tools.ToastManage;
import com.youth.banner.Banner;
import com.belsavel.app.App;
import com.belsavel.app.activity.live.fragment.FollowFragment;
import com.belsavel.app.activity.live.fragment.LiveListFragment;
import com.belsavel.app.activity.live.presenter.LiveInfoPresenter;
import com.belsavel.app.activity.live.view.LiveMainView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.LiveConverInfoBean;
import com.belsavel.app.bean.LiveMainInfoBean;
import com.belsavel.app.bean.UserInfoBean;
import com.belsavel.app.event.KeyValueHolder;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.LinkNavigator;
import com.belsavel.app.utils.glide.RoundGlideImageLoader;
import com.belsavel.app.widget.CustomTitleLayout;
import com.belsavel.app.widget.TabViewPagerLayout;

import com.belsavel.app.R;

import com.youth.banner.BannerConfig;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveMainActivity extends BaseActivity<LiveInfoPresenter> implements LiveMainView {

    @BindView(R.id.title)
    CustomTitleLayout mTitleLayout;

    private List<Fragment> fragments;

    @BindView(2131296985)
    TabViewPagerLayout mTabViewPager;

    //等待用户信息刷新后是否继续开播流程
    private boolean waitingRefresh = false;

    @BindView(2131296343)
    Banner mBanner;

    /**
     * Kept in the same order as the image URLs handed to the banner, so a click position indexes
     * straight into it.
     */
    private List<LiveMainInfoBean.BannerInfoBean.ItemListBean> bannerItems;

    @Override
    protected int getLayoutId() {
        return 2131492922;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Clicks do nothing while App.userInfo is null.
        mTitleLayout.setRightClickListener(view -> {
            if (App.userInfo != null) startLive();
        });
    }

    //初始化Banner图片轮播控件
    private void initBanner(List<String> images) {
        mBanner.setImages(images);
        mBanner.setImageLoader(new RoundGlideImageLoader(DensityUtils.dp2px(context, 16f)));
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        mBanner.setDelayTime(5000);
        // The position follows the image list built from bannerItems in the same order: with three
        // items, tapping the second image reads bannerItems.get(1) and passes its target URL,
        // need-login flag and name to LinkNavigator.
        mBanner.setOnBannerListener(position -> {
            if (bannerItems != null) {
                LiveMainInfoBean.BannerInfoBean.ItemListBean itemBean = bannerItems.get(position);
                if (itemBean != null) LinkNavigator.navigate(context, itemBean.getTargetUrl(), itemBean.getNeedLogin(), itemBean.getName());
            }
        });
        mBanner.start();
    }

    @Override
    protected void initData() {
        presenter.loadLiveMain();
    }

    @Override
    protected LiveInfoPresenter createPresenter() {
        return new LiveInfoPresenter(this);
    }

    @Override
    public void showCoverDetail(LiveConverInfoBean converInfo) {
        // Status 0 and 3 only show a toast (application still under review, account disabled); 2
        // opens the application-error screen and 1 the cover screen; a null bean or any other
        // status does nothing.
        if (converInfo != null) {
            if (converInfo.getStatus() == 0)
                ToastManage.s(context, "您的申请还在审核中，请耐心等待");
            else if (converInfo.getStatus() == 3)
                ToastManage.s(context, "您的账号已被禁用！！！");
            else if (converInfo.getStatus() == 2) IntentLauncher.startApplyAnchorError(context);
            else if (converInfo.getStatus() == 1) IntentLauncher.startLiveCover(context);
        }
    }

    @Override
    public void showMainInfo(LiveMainInfoBean liveMainInfo) {
        if (liveMainInfo != null) {
            //1.显示Banner 广告图片
            if (liveMainInfo.getBannerInfo() != null) {
                bannerItems = liveMainInfo.getBannerInfo().getItemList();
                // The banner is set up only when the item list is present; its image URLs are
                // copied in list order.
                if (bannerItems != null) {
                    List<String> images = new ArrayList<>();
                    for (LiveMainInfoBean.BannerInfoBean.ItemListBean itemBean : bannerItems)
                        images.add(itemBean.getImageUrl());
                    initBanner(images);
                }
            }

            //2.显示直播分页导航列表
            if (liveMainInfo.getCategoryList() != null) {
                //获取直播分类名称列表
                List<String> pagers = new ArrayList<>();
                // Tab titles and fragments grow together, so tab i shows category i's name over
                // its page; category id -1 gets the follow list, every other id a live list for
                // that id.
                fragments = new ArrayList<>();
                for (LiveMainInfoBean.CategoryListBean category : liveMainInfo.getCategoryList()) {
                    pagers.add(category.getName());
                    //初始化直播列表
                    if (category.getId() == -1)
                        fragments.add(FollowFragment.newInstance());
                    else
                        fragments.add(LiveListFragment.newInstance(category.getId()));
                }
                // The cast holds because fragments was just created as an ArrayList.
                mTabViewPager.setAdapter(this,
                        pagers.toArray(new String[pagers.size()]),
                        (ArrayList<Fragment>) fragments);
            }
        }
    }

    /**
     * 调用之前先刷新userInfo
     */
    private void startLive() {
        // Checks run in order: with no user loaded it requests a refresh and waits; without
        // real-name verification it opens the real-name screen tagged "live"; an anchor goes
        // straight to the cover screen; anyone else has the presenter load the cover status.
        UserInfoBean userInfo = App.userInfo;
        if (userInfo != null) {
            if (userInfo.isAuth()) {
                if (App.userInfo.getUserType() == UserInfoBean.ANCHOR)
                    IntentLauncher.startLiveCover(context);
                else
                    presenter.loadLiveCover();
            } else
                IntentLauncher.startRealName(context, "live");
        } else {
            waitingRefresh = true;
            // The request goes out under the key refreshUserInfo, while eventMessageWarp resumes
            // only on refreshChlidPageUserInfo.
            EventBus.getDefault().post(new KeyValueHolder("refreshUserInfo"));
        }
    }

    /**
     * 收到用户信息刷新事件后继续开播流程
     */
    @Subscribe
    public void eventMessageWarp(KeyValueHolder eventKeyHolder) {
        if (eventKeyHolder != null) {
            switch (eventKeyHolder.getKey()) {
                case "refreshChlidPageUserInfo":
                    if (waitingRefresh) {
                        // The flag is cleared before startLive runs, so if the user is still
                        // missing and startLive sets it again, only the next refresh event resumes
                        // the flow.
                        waitingRefresh = false;
                        startLive();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no further events reach this subscriber once
        // teardown starts.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void handleError(BaseModel model) {
        // Error code 3000 opens the anchor application screen with id 0; every other error takes
        // the base handling.
        if (model.getErrcode() == 3000) {
            IntentLauncher.startApplyAnchor(context, 0);
        } else {
            super.handleError(model);
        }
    }
}

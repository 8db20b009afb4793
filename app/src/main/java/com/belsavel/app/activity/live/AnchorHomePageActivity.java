/*
 * Shows an anchor's profile page. The anchor id comes from the launching intent in initData, and
 * LiveHomePresenter loads the profile and a paged list of that anchor's lives, which come back
 * through showHomePageInfo and showLiveList. Pull-to-refresh reruns initData to reload from the
 * first page, while load-more fetches the profile again plus the next page. The follow button asks
 * the presenter for follow status, and showFollowStatus updates the button and count. An EventBus
 * "refreshAnchorInfo" message reloads the profile alone.
 */
package com.belsavel.app.activity.live;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsavel.app.R;
import com.belsavel.app.activity.live.adapter.LiveListAdapter;
import com.belsavel.app.activity.live.presenter.LiveHomePresenter;
import com.belsavel.app.activity.live.view.LiveHomeView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.bean.FollowStatusBean;
import com.belsavel.app.bean.HomePageInfoBean;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.event.KeyValueHolder;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.glide.RoundOptionsFactory;
import com.belsavel.app.widget.GridMainItemDecoration;
import com.belsavel.app.widget.RecyclerViewEmptySupport;
import com.belsavel.app.widget.SuperButton;
import com.belsavel.app.widget.SuperTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:主播主页
 */
public class AnchorHomePageActivity extends BaseActivity<LiveHomePresenter> implements LiveHomeView {
    @BindView(R.id.iv_headphoto)
    ImageView ivHeadphoto;
    @BindView(R.id.tvNickName)
    TextView mTvNickName;
    @BindView(R.id.btn_follow)
    SuperButton btnFollow;
    @BindView(R.id.tv_follow_title)
    TextView tvFollowTitle;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.tv_praise_title)
    TextView tvPraiseTitle;
    @BindView(R.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R.id.tv_hot_title)
    TextView tvHotTitle;
    @BindView(R.id.tv_hot_count)
    TextView tvHotCount;
    @BindView(R.id.iv_small_headphoto)
    ImageView ivSmallHeadphoto;
    @BindView(R.id.stv_live_status)
    SuperTextView stvLiveStatus;
    @BindView(R.id.tv_live_status_tip)
    TextView tvLiveStatusTip;
    @BindView(R.id.rv_video)
    RecyclerViewEmptySupport rvVideo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_go_look)
    SuperButton btnGoLook;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private LiveListAdapter adapter;

    /**
     * Zero means no id was passed. initData, onLoadMore and handlerEventMessage call the presenter
     * only when it is non-zero.
     */
    private int anchorId;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so the bus stops delivering messages to this screen
        // once it is destroyed.
        EventBus.getDefault().register(this);
        adapter = new LiveListAdapter(context, false);
        // Two columns. The decoration below gets the same span count of 2 and a 9dp spacing
        // converted to pixels for this device.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rvVideo.setLayoutManager(manager);
        rvVideo.setEmptyView(ivEmpty);
        rvVideo.addItemDecoration(new GridMainItemDecoration(2, DensityUtils.dp2px(context, 9.0F), true));
        rvVideo.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (anchorId != 0) {
                    presenter.loadHomePage(anchorId);
                    // Passing false makes showLiveList append this page instead of replacing the
                    // list.
                    presenter.loadLiveList(anchorId, false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes through initData, which reads anchorId again and requests with
                // true, so the list is replaced.
                initData();
            }
        });

        btnGoLook.setOnClickListener(v -> IntentLauncher.startAudienceLive(context,anchorId));

        btnFollow.setOnClickListener(v -> presenter.loadFollowStatus(anchorId));

        // Opens playback for the tapped entry using its live id and history id; a null item is
        // ignored.
        adapter.setOnItemClickListener((position, view) -> {
            LiveBean item = adapter.getItem(position);
            if (item != null) {
                IntentLauncher.startPlayVideo(context, item.getLiveId(), item.getLiveHistoryId());
            }
        });
    }

    @Subscribe
    public void handlerEventMessage(KeyValueHolder message) {
        if (message != null) {
            String key =message.getKey();
            // Only "refreshAnchorInfo" is handled, and it reloads the profile but not the live
            // list. Any other key has no effect.
            switch (key){
                case "refreshAnchorInfo":
                    if (anchorId!=0){
                        presenter.loadHomePage(anchorId);
                    }
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // The default of 0 applies when the extra is absent.
        anchorId = base.common.activity.launch.ActivityStarter.getIntExtra(getIntent(), 0);
        if (anchorId != 0) {
            presenter.loadHomePage(anchorId);
            presenter.loadLiveList(anchorId, true);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_home_page;
    }

    @Override
    protected LiveHomePresenter createPresenter() {
        return new LiveHomePresenter(this);
    }

    @Override
    public void showHomePageInfo(HomePageInfoBean homePageInfoBean) {
        if (homePageInfoBean != null) {
            // Both avatar images load the same address with the same rounding options.
            mTvNickName.setText(homePageInfoBean.getAnchorInfo().getNickName());
            RequestBuilder<Drawable> request = Glide.with(context).load(homePageInfoBean.getAnchorInfo().getAvatar());
            request.apply(RoundOptionsFactory.roundOptions(360));
            request.into(ivHeadphoto);

            RequestBuilder<Drawable> smallRequest = Glide.with(context).load(homePageInfoBean.getAnchorInfo().getAvatar());
            smallRequest.apply(RoundOptionsFactory.roundOptions(360));
            smallRequest.into(ivSmallHeadphoto);

            tvFollowCount.setText(homePageInfoBean.getFollowCountDesc());
            tvPraiseCount.setText(homePageInfoBean.getPraiseNumDesc());
            tvHotCount.setText(homePageInfoBean.getHeatNumDesc());

            // Live status 1 selects the badge, shows the live-now tip and shows the watch button.
            // Any other value shows the ended state and hides the button.
            if (homePageInfoBean.getLiveStatus() == 1) {
                stvLiveStatus.setText("直播中");
                stvLiveStatus.setSelected(true);
                tvLiveStatusTip.setText("我正在直播，快来观看吧");
                btnGoLook.setVisibility(View.VISIBLE);
            } else {
                stvLiveStatus.setText("已下播");
                stvLiveStatus.setSelected(false);
                tvLiveStatusTip.setText("我暂时没有在直播，可以观看直播回放哦～");
                btnGoLook.setVisibility(View.GONE);
            }
            // Here follow status 0 shows 关注 with the button selected, and any other value is shown
            // as followed.
            if (homePageInfoBean.getFollowStatus() == 0) {
                btnFollow.setText("关注");
                btnFollow.setSelected(true);
            } else {
                btnFollow.setText("取消关注");
                btnFollow.setSelected(false);
            }
        }
    }

    @Override
    public void showLiveList(boolean isFresh, List<LiveBean> lives, boolean hasNextPage) {
        // isFresh is true for initData's first page and false for load-more pages, e.g. page 2 is
        // appended after page 1.
        if (isFresh) {
            adapter.setItems(lives);
        } else {
            adapter.appendItems(lives);
        }
        // Load-more stays enabled only while the response reports another page.
        if (hasNextPage) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Both finish calls run every time, because this method answers both a refresh and a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showFollowStatus(FollowStatusBean bean) {
        if (bean!=null){
            // Only status 1 is shown as followed; 0 or any other value shows 关注. The follow count
            // text is refreshed from the same response.
            if (bean.getFollowStatus() == 1) {
                btnFollow.setText("取消关注");
                btnFollow.setSelected(false);
            } else {
                btnFollow.setText("关注");
                btnFollow.setSelected(true);
            }

            tvFollowCount.setText(String.valueOf(bean.getFollowCountDesc()));
        }
    }

}

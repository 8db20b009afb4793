/*
 * Plays a recorded live session. A video fragment and a controller fragment never call each other;
 * both post messages to one shared Handler, whose callback forwards progress and duration to the
 * controller and play, pause and seek commands to the video. initView reads liveId and historyId
 * from the intent, builds both fragments around that handler and asks the presenter for the
 * playback link. showShareLink then passes that link to the video fragment.
 */
package com.belsavel.app.activity.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.R;
import com.belsavel.app.activity.live.fragment.LiveProductListFragment;
import com.belsavel.app.activity.live.fragment.VideoPlayControllFragment;
import com.belsavel.app.activity.live.fragment.VideoPlayFragment;
import com.belsavel.app.activity.live.presenter.ShareLinkPresenter;
import com.belsavel.app.activity.live.view.ShareLinkView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoActivity extends BaseActivity<ShareLinkPresenter> implements ShareLinkView {

    private VideoPlayFragment videoFragment;
    private VideoPlayControllFragment controlFragment;
    /**
     * Holds only the controller fragment, the sole page of the ViewPager.
     */
    private List<Fragment> fragments;

    @BindView(R.id.vpControl)
    ViewPager vpController;

    private int liveId;
    private int historyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are not restored from a saved state: the control fragment gets its handler
        // and ids only through its constructor, so initView builds both anew from the intent.
        super.onCreate(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // Both ids fall back to -1 when the intent does not carry them.
        liveId = getIntent().getIntExtra("liveId", -1);
        historyId = getIntent().getIntExtra("historyId", -1);
        // The handler field is initialized when the activity is constructed, so it is already
        // non-null when passed here.
        videoFragment = VideoPlayFragment.newInstance(handler);
        switchFragment(R.id.fVdeoFragment, videoFragment);

        fragments = new ArrayList<>();
        controlFragment = new VideoPlayControllFragment(liveId, historyId, handler);
        fragments.add(controlFragment);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, null);
        vpController.setAdapter(adapter);
        //获取播放地址
        presenter.loadShareLink(historyId);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showShareLink(String liveLink) {
        if (videoFragment != null)
            videoFragment.setVideoUrl(liveLink);
    }

    @Override
    protected ShareLinkPresenter createPresenter() {
        return new ShareLinkPresenter(this);
    }

    /**
     * Either fragment may post here; the null checks on both fragment fields drop a message that
     * arrives while a field is still unassigned.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 256://更新播放进度

                    // obj must be a boxed Long here and in the duration case; any other type
                    // throws ClassCastException.
                    long currentPosition = (long) msg.obj;
                    if (controlFragment != null)
                        controlFragment.updateProgress(currentPosition);
                    break;
                case 259:

                    long duration = (long) msg.obj;
                    if (controlFragment != null)
                        controlFragment.setDuration(duration);
                    break;
                case 257:
                    // Pausing switches the controller to the pause icon and pauses the video in
                    // one step, and the play case does the reverse, so the icon and the player
                    // change together.
                    if (controlFragment != null)
                        controlFragment.showPauseIcon();
                    if (videoFragment != null)
                        videoFragment.pausePlay();
                    break;
                case 258:
                    if (controlFragment != null)
                        controlFragment.showPlayIcon();
                    if (videoFragment != null)
                        videoFragment.startPlay();
                    break;
                case 260: //跳转到指定播放位置
                    // Here obj must be an Integer, unlike the Long values of the progress and
                    // duration cases.
                    int progress = (int) msg.obj;
                    if (videoFragment != null)
                        videoFragment.seekTo(progress);
                    break;
                case 261: //显示直播商品列表
                    // The product list opens as a dialog fragment for the same live and history
                    // ids read from the intent.
                    LiveProductListFragment.newInstance(false, liveId, historyId).show(getSupportFragmentManager(), "liveProductListFragment");
                    break;
                case 263: //关闭Activity
                    finish();
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, which a plain Handler like
            // this one leaves empty.
            return false;
        }
    });


}

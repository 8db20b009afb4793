/*
 * Plays a live stream for a viewer. The screen is kept on, a play fragment fills the player frame,
 * and a pager holds one audience fragment for the live id taken from the launch intent. Both
 * fragments receive the activity's Handler, and messages sent to it drive the screen: code 514
 * passes a stream URL string to the play fragment, and code 515 shows a dialog that cannot be
 * dismissed and finishes the activity on confirm. If the intent carries no live id, neither
 * fragment is created and the screen stays empty.
 */
package com.belsavel.app.activity.live;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.WindowManager;

import base.common.activity.launch.ActivityStarter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.R;
import com.belsavel.app.activity.live.fragment.LiveAudienceFragment;
import com.belsavel.app.activity.live.fragment.LivePlayFragment;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.BaseFragmentPagerAdapter;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.dialog.ConfirmDialog;
import com.belsavel.app.utils.StatusBarUtils3;

import java.util.ArrayList;
import java.util.List;

public class AudienceLiveActivity extends BaseActivity {
    @BindView(R.id.vp_controller)
    ViewPager vpController;

    private int liveId;
    private LivePlayFragment playFragment;
    /**
     * The Handler is created while the activity is constructed, so it uses the main looper and
     * fragments may post to it from any thread. Returning false lets the Handler's own empty
     * handleMessage run after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // stream url received
                case 514:
                    String data = (String) msg.obj;
                    // playFragment stays null when the intent had no live id, so a stray 514 is
                    // dropped.
                    if (playFragment != null) {
                        playFragment.playUrl(data);
                    }
                    break;
                // anchor ended the live
                case 515:
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
                    builder.setMessage("主播已结束直播");
                    // Not cancelable, so back presses and outside touches cannot dismiss it; the
                    // only way out is confirm, which finishes the activity.
                    builder.setCancelable(false);
                    builder.setOnConfirmListener(v -> {
                       finish();
                    });
                    builder.create().show();
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audience_live;
    }

    @Override
    protected void initView() {
        Log.d("TAG", "initWidget");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        StatusBarUtils3.setStatusBar(this);

        // -1 is the fallback when the extra is absent and is the sentinel tested next.
        liveId = ActivityStarter.getIntExtra(getIntent(), -1);
        if (liveId != -1) {
            playFragment = LivePlayFragment.newInstance(handler);
            switchFragment(R.id.fl_live_player, playFragment);

            List<Fragment> fragments = new ArrayList<>();
            fragments.add(LiveAudienceFragment.newInstance(handler, liveId));
            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, null);
            vpController.setAdapter(adapter);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("TAG", "onNewIntent");
    }
}

/*
 * Runs the anchor's broadcast screen. Camera and microphone permission are requested first. Only
 * on success is the live id read, a preview fragment placed in the content frame and, for a valid
 * id, an anchor controller fragment put in the pager. The anchor fragment talks back through the
 * activity's Handler: code 512 hands a push address string to the preview fragment's startPush,
 * and code 513 asks the preview to switch camera. The back key first tells the anchor fragment to
 * show input mode and then falls through to default handling.
 */
package com.belsavel.app.activity.live;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import base.common.activity.launch.ActivityStarter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.R;
import com.belsavel.app.activity.live.fragment.LiveAnchorFragment;
import com.belsavel.app.activity.live.fragment.LivePreviewFragment;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.BaseFragmentPagerAdapter;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.permissions.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends BaseActivity {
    @BindView(R.id.fl_live_content)
    FrameLayout flLiveContent;
    @BindView(R.id.vp_live_controller)
    ViewPager vpLiveController;

    private LivePreviewFragment previewFragment;
    private LiveAnchorFragment anchorFragment;

    private int liveId;

    /**
     * Messages that arrive before permission is granted find previewFragment still null and are
     * dropped. Returning false lets the Handler's own empty handleMessage run afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // push address received
                case 512:
                    if (previewFragment != null) {
                        String data = (String) msg.obj;
                        previewFragment.startPush(data);
                    }
                    break;
                // camera switch requested
                case 513:
                    if (previewFragment != null) {
                        previewFragment.switchCamera();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Builds a single-page pager only for a real live id. With -1 the pager gets no adapter and
     * anchorFragment stays null, which also makes the back-key hook do nothing.
     */
    private void initController() {
        if (liveId != -1) {
            anchorFragment = LiveAnchorFragment.newInstance(liveId, handler);
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(anchorFragment);
            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, null);
            vpLiveController.setAdapter(adapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        PermissionHelper.request(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onSuccess() {
                liveId = ActivityStarter.getIntExtra(getIntent(), -1);
                // The preview fragment is created for any id, including -1, which it receives as
                // the string "-1".
                previewFragment = LivePreviewFragment.newInstance(String.valueOf(liveId));
                switchFragment(R.id.fl_live_content, previewFragment);
                initController();
            }

            @Override
            public void onDenied(List<String> deniedPermissions, List<String> neverAskAgainPermissions) {
                // Shows one toast for each denied permission that is camera or microphone and
                // ignores any other; finish() then runs on every path through onDenied.
                for (String permission: deniedPermissions) {
                    if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                        Toast.makeText(context, "直播需要麦克风权限，请允许打开麦克风权限", Toast.LENGTH_SHORT).show();
                    } else if (Manifest.permission.CAMERA.equals(permission)) {
                        Toast.makeText(context, "直播需要摄像头权限，请允许打开摄像头权限", Toast.LENGTH_SHORT).show();
                    }
                }
                finish();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is not consumed: after showInputMode the method still returns super's result, so
        // the default back handling still happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (anchorFragment != null) {
                anchorFragment.showInputMode();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}

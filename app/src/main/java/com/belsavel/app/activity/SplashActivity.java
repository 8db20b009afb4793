/*
 * Shows the splash layout and, one second after onCreate, checks the network and asks for
 * permissions through PermissionHelper. Without a network it only shows a toast and stays on the
 * splash. Otherwise the permission result decides whether the splash hands over to the next screen
 * or to a dialog. The back key is swallowed, so the splash cannot be left that way.
 */
package com.belsavel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.mapapi.NetworkUtil;
import com.belsavel.app.AppExecutor;
import com.belsavel.app.activity.launch.GuideActivity;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.permissions.PermissionHelper;
import com.belsavel.app.utils.DialogUtils;
import com.belsavel.app.utils.Prefs;

import java.util.List;

public class SplashActivity extends BaseActivity {


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 1000 ms delay is posted through AppExecutor. The check runs once per onCreate, so a
        // network that comes back later is not noticed here.
        AppExecutor.getInstance().postDelayed(this::checkNetworkAndPermissions, 1000);
    }

    private void checkNetworkAndPermissions() {

        // Returns without finishing or retrying, so with no network the user stays on the splash,
        // where back is also blocked.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络连接不可用，请检查网络");
            return;
        }

        PermissionHelper.requestPermissions(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onDenied(List<String> deniedPermissions, List<String> rejectedPermissions) {
                // Both dialog buttons close the splash. "去设置" first opens this app's page in the
                // system settings.
                DialogUtils.createChoiceDialog(context,"温馨提示", "没有权限, 您需要去设置中开启读取手机存储权限.", "去设置", "取消",
                        false, (dialog, which) -> {
                    Intent intentSetting = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", android.net.Uri.fromParts("package", getPackageName(), null));
                    startActivity(intentSetting);
                    finish();
                }, (dialog, which) -> {
                    finish();
                }).show();
            }

            @Override
            public void onSuccess() {
                // Granting the permissions is the only path from here to the main screen; a first
                // install shows the guide pages on the way.
                if (Prefs.isFirstInstall()) {
                    startActivity(new Intent(context, GuideActivity.class));
                } else {
                    IntentLauncher.startMain(context);
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the splash stays until the permission flow
        // finishes it; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不执行父类点击事件
            return true;
        }
        //继续执行父类其他点击事件
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 2131492957;
    }

}

/*
 * Hosts the app's main screen. At start it checks the server for a newer version and offers an
 * update dialog, sets up the navigation fragment, and loads login info when an access token is
 * stored. On every resume it reloads user info and scans the clipboard for referral parameters. It
 * also handles EventBus messages and turns the back key into a press-twice-to-exit gesture. The
 * presenter does the network work and calls back through showConfig and showUserInfo.
 */
package com.belsavel.app.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.belsavel.app.ActivityStack;
import com.belsavel.app.AppExecutor;
import com.belsavel.app.R;
import com.belsavel.app.activity.RegisterActivity;
import com.belsavel.app.activity.main.presenter.MainActivityPresenter;
import com.belsavel.app.activity.main.view.MainActivityView;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.api.ServerUrls;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.bean.UpdateEntity;
import com.belsavel.app.bean.UserInfoBean;
import com.belsavel.app.dialog.MessageDialog;
import com.belsavel.app.event.KeyValueHolder;
import com.belsavel.app.nav.NavFragment;
import com.belsavel.app.nav.NavigationButton;
import com.belsavel.app.nav.Placeholder;
import com.belsavel.app.nav.Refreshable;
import com.belsavel.app.nav.clipboard.ClipboardHelper;
import com.belsavel.app.permissions.PermissionHelper;
import com.belsavel.app.update.ApkUpdater;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.utils.Version;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity<MainActivityPresenter>
        implements View.OnClickListener, NavFragment.NavigationListener, MainActivityView {

    /**
     * 是否已按过一次返回键
     */
    private static Boolean exitPending = false;

    private NavFragment navFragment;

    /**
     * Created in checkVersion, which onCreate calls, and later used by showConfig to show the
     * download dialog.
     */
    private ApkUpdater apkUpdater;

    private ClipboardHelper clipboardHelper;

    /**
     * 检查新版本，有更新时弹出更新对话框
     */
    private void checkVersion() {
        apkUpdater = new ApkUpdater(MainActivity.this, 0);

        RetrofitClient client = new RetrofitClient();
        // Uses a fresh Retrofit client instead of the presenter, and checkVersion(1) runs
        // asynchronously. onFailure is empty, so a failed check just means no dialog appears.
        client.createApiService(ServerUrls.getApiBaseUrl()).checkVersion(1).enqueue(new Callback<UpdateEntity>() {
            @Override
            public void onResponse(Call<UpdateEntity> call, Response<UpdateEntity> response) {
                if (response.isSuccessful()) {
                    UpdateEntity updateEntity = response.body();
                    if (updateEntity.code == 0) {
                        PackageManager pm = context.getPackageManager();
                        List<UpdateEntity.DataBean.VersionBean> version = updateEntity.data.version;
                        if (version != null && !version.isEmpty()) {
                            try {
                                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                                Version oldVersion = Version.parse(pi.versionName);
                                // Only the first list entry is compared with the installed
                                // versionName, and the dialog opens only when isNewerThan reports
                                // the server version as newer.
                                Version newVersion = Version.parse(updateEntity.data.version.get(0).code);
                                Log.d(simpleName, "oldVersion: " + oldVersion + " newVersion: " + newVersion);
                                if (newVersion.isNewerThan(oldVersion)) {
                                    showUpdateDialog(updateEntity);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateEntity> call, Throwable t) {

            }
        });
    }

    /**
     * The first press arms the static flag, shows the hint and schedules a task that disarms it
     * after 2000 ms. A second press inside that window exits through ActivityStack. For example,
     * presses at 0 s and 1.5 s exit the app, while presses at 0 s and 2.5 s only show the hint
     * twice.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次返回,退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            ActivityStack.getInstance().exitApp((Context) MainActivity.this);
        }
    }


    @Override
    public void showConfig(String url) {
        // Only a non-empty url opens the updater's dialog.
        if (StringUtils.isNotEmpty(url)) {
            apkUpdater.showUpdateDialog(url);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first ACTION_DOWN of a press counts, so key repeats and the key-up do
                // not count as a second press. The back event is consumed here in every case, so
                // it never reaches the default back handling.
                if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    handleBackPress();
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }


    @Override
    protected void initData() {
        clipboardHelper = new ClipboardHelper(context, null);
        EventBus.getDefault().register(this);
        FragmentManager fm = getSupportFragmentManager();
        navFragment = (NavFragment) fm.findFragmentById(R.id.nav_fragment);
        // The activity is passed as the NavigationListener, so navigation changes arrive in
        // onNavigate.
        navFragment.setup(this, fm, R.id.content, this);
        // Login info is requested here only when a token is stored; a later "login" event requests
        // it again.
        if(Prefs.hasAccessToken()){
            presenter.loadLoginInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs on every creation of the activity, including recreation after a configuration
        // change, so the version check repeats then too.
        checkVersion();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Placeholder message) {
        Log.d("TAG", "onMessageEvent");
        if (message != null && navFragment != null) {
            message.compute();
            // always fails with a NullPointerException
            throw null;
        }
    }

    /**
     * Without a threadMode, EventBus delivers this on the posting thread, unlike onMessageEvent,
     * which is forced onto the main thread.
     */
    @Subscribe
    public void onMessageWarp(KeyValueHolder warp) {
        // The key picks the action: refreshUserInfo reloads the user info, login reloads the login
        // info, and other keys are ignored. A null key would throw, because a switch on a String
        // calls hashCode.
        if (warp != null) {
            switch (warp.getKey()) {
                case "refreshUserInfo":
                    presenter.loadUserInfo();
                    break;
                case "login":
                    presenter.loadLoginInfo();
                    break;

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // User info is refreshed on every resume while a token exists; the presenter's result
        // arrives in showUserInfo.
        if (Prefs.hasAccessToken()) {
            Log.d("TAG", "加载个人信息");

            presenter.loadUserInfo();
        }
        // The clipboard read is deferred by 300 ms, so it runs after onResume returns. On recent
        // Android versions, the clipboard is readable only while the app's window has focus.
        AppExecutor.getInstance().postDelayed(this::readClipboardParams, 300);
        MobclickAgent.onResume(this);
    }

    /**
     * 读取剪贴板中的推荐手机号和商品id
     */
    public void readClipboardParams() {
        if (clipboardHelper == null) {
            return;
        }
        String params = clipboardHelper.getText();
        boolean isOkMobile = false;
        String mobileParam = "fs_mobile";
        // If the text yields a valid phone number for fs_mobile and, say, 42 for fs_goods_id, both
        // are saved in Prefs under those same keys. The clipboard is then cleared, and
        // registration opens with recommendMobile set.
        String mobile = StringUtils.getParamValue(params, mobileParam);
        if (StringUtils.isPhoneNumber(mobile)) {
            isOkMobile = true;
            Prefs.saveString(mobileParam, mobile);
        }
        String goodsParam = "fs_goods_id";
        long goodsId = StringUtils.getLongParam(params, goodsParam);
        if (goodsId > 0) {
            Prefs.saveString(goodsParam, String.valueOf(goodsId));
        }
        // The clipboard is emptied once either value is found, so the same referral is not picked
        // up again on the next resume.
        if (isOkMobile || goodsId > 0) {
            clipboardHelper.setText("");
        }
        // Only a valid referral phone number opens RegisterActivity; a goods id alone is just
        // stored.
        if (isOkMobile) {
            clipboardHelper.setText("");
            startActivity(new Intent(context, RegisterActivity.class)
                    .putExtra("recommendMobile", mobile));
        }
    }

    @Override
    protected MainActivityPresenter createPresenter() {
        return new MainActivityPresenter(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void onNavigate(NavigationButton navButton) {
        // Each navigation to a fragment that implements Refreshable triggers its refresh; other
        // fragments are left as they are.
        if (navButton.getFragment() instanceof Refreshable) {
            ((Refreshable) navButton.getFragment()).refresh();
        }
    }

    /**
     * Shows a non-cancelable dialog with the first version entry's message. Its positive button
     * requests storage permission and, once that is granted, calls requestConfig(1) on the
     * presenter and dismisses the dialog.
     */
    private void showUpdateDialog(UpdateEntity updateEntity) {
        MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(context);
        builder.setTitle("");
        builder.setSubMessage(updateEntity.data.version.get(0).message);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionHelper.requestStoragePermission(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onDenied(List<String> denied, List<String> permanentlyDenied) {
                        Toast.makeText(context, "需要打开文件读写权限", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess() {
                        PermissionHelper.requestStoragePermission(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onDenied(List<String> denied, List<String> permanentlyDenied) {
                                Toast.makeText(context, "下载文件需要允许读写权限", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onSuccess() {
                                presenter.requestConfig(1);
                                dialog.dismiss();
                            }
                        });

                    }
                });

            }

        });
        builder.setCancelable(false);
        MessageDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public void showUserInfo(UserInfoBean data) {
        // The user data itself is not forwarded: child pages receive only a KeyValueHolder with
        // the key refreshChlidPageUserInfo.
        EventBus.getDefault().post(new KeyValueHolder("refreshChlidPageUserInfo"));
    }


}

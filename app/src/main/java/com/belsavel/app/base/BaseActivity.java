/*
 * Base screen for the app's MVP activities: onCreate checks the intent extras, sets the content
 * view, creates the presenter, sets up the status bar, binds views, registers the activity on
 * ActivityStack and finally calls initData. Subclasses supply the layout or a custom view, the
 * presenter and the data step, and may override the hooks for extras checking, view setup and
 * status bar adaptation. The class also acts as the BaseView for its presenter, turning loading,
 * message and error callbacks into a loading dialog, toasts or an unauthorized callback. Status
 * bar handling picks a vendor-specific route through reflection, decided once per process in a
 * static block.
 */
package com.belsavel.app.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.belsavel.app.R;
import com.belsavel.app.ActivityStack;
import com.belsavel.app.App;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.RongCloudInfoBean;
import com.belsavel.app.chatroom.ChatRoomManager;
import com.belsavel.app.dialog.LoadingDialog;
import com.belsavel.app.permissions.PermissionHelper2;
import com.belsavel.app.utils.AppInitializer;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StatusBarUtils3;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 基类
 *
 * @param <P>
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Set to this in onCreate, so it is null until then; showToast and showLoadingDialog depend on
     * it.
     */
    public Context context;

    /**
     * Created once in onCreate after the content view is set. It stays null when checkExtras
     * rejects the intent, which is why onDestroy checks it.
     */
    public P presenter;

    protected final String simpleName = this.getClass().getSimpleName();

    /**
     * 当前显示的Fragment
     */
    private Fragment currentFragment;


    /**
     * Decided once per process by the static block below and shared by all activities. It is read
     * by getStatusBarType and setMiuiStatusBarDark.
     */
    private static boolean miuiDarkModeSupported = false;

    static {
        Class<?> systemProperties;
        try {
            systemProperties = Class.forName("android.os.SystemProperties");
            // Versions are compared as strings, not numbers. For example, "V8" on API 22 is below
            // "V9", at least "V6" and below N, so the flag becomes true.
            String version = (String) systemProperties.getDeclaredMethod("get", String.class).
                    invoke(systemProperties, "ro.miui.ui.version.name");

            // 判断是否使用 MIUI 的深色状态栏接口
            if ((version.compareTo("V9") < 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    && version.compareTo("V6") >= 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                miuiDarkModeSupported = true;
            }
        } catch (Exception e) {
            // Any reflection failure, such as a device without this property, leaves the flag
            // false.
            e.printStackTrace();
        }
    }

    /**
     * 顺便返回状态栏解决方案
     *
     * @return
     */
    private int getStatusBarType() {
        // Returns 0 below KitKat, 1 for MIUI, 2 for Meizu, 3 for API 23 and up, and 4 otherwise.
        // The branches also apply their status bar flags as a side effect, so calling this changes
        // the window.
        int status = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (miuiDarkModeSupported) {
                status = 1;
            } else if (setMeizuStatusBarDark(getWindow())) {
                status = 2;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View mDecorView = getWindow().getDecorView();
                    // This runs after setStatusBarTransparent (from initView via adaptStatusBar),
                    // so it replaces that flag set and drops LAYOUT_STABLE.
                    mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    status = 3;
                } else {
                    status = 4;
                }
            }
        }
        return status;
    }

    /**
     * 设置MIUI 状态栏黑色
     */
    private void setMiuiStatusBarDark() {
        if (miuiDarkModeSupported) {
            Class<? extends Window> clazz = getWindow().getClass();
            try {
                Class<?> layoutParam = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The same flag is passed as both value and mask to setExtraFlags, so only the
                // dark-mode bit is changed.
                int darkModeFlag = layoutParam.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                        .getInt(layoutParam);
                Method extraFlag = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlag.invoke(getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏Fragment
     */
    protected void hideFragment(Fragment fragment) {
        // A null fragment is ignored. commitAllowingStateLoss lets this run after state is saved,
        // but the change may then be lost on restore.
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 显示Fragment
     */
    protected void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.show(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    //  禁止修改系统字体大小
    @Override
    public Resources getResources() {
        // Resets the configuration to defaults, which sets fontScale to 1, on every call. Text
        // therefore ignores the system font size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void dismissLoading() {
        LoadingDialog.dismissLoading();
    }

    protected abstract P createPresenter();

    private PermissionHelper2 permissionHelper;

    /**
     * Created lazily and at most once per activity; synchronized so concurrent callers share one
     * helper.
     */
    public synchronized PermissionHelper2 getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper2(this);
        }
        return permissionHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only when the helper was created through getPermissionHelper.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected abstract int getLayoutId();

    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Runs before any view setup. A rejected intent finishes the activity, leaving the
        // presenter null and skipping initView and initData.
        if (!checkExtras(extras)) {
            finish();
            return;
        }

        // 设置布局视图
        context = this;
        // getCustomView is called twice, so an override must return the same view each time or the
        // null check and the set view may differ.
        if (this.getCustomView() != null) {
            setContentView(this.getCustomView());
        } else {
            setContentView(getLayoutId());
        }
        // 初始化presenter
        presenter = createPresenter();

        // 初始化状态栏
        initStatusBar();

        // 添加状态栏透明色
        setStatusBarTransparent();

        // 绑定控件
        initView();
        // Pushed only after views are bound; onDestroy removes it again.
        ActivityStack.getInstance().push(this);

        // Called on every activity creation, not only once for the app.
        AppInitializer.init(context);

        // Runs last, so the presenter, the views and the status bar are all ready.
        initData();
    }

    public void startActivity(Class<?> clss, Bundle bd) {
        Intent in = new Intent();
        in.setClass(this, clss);
        // A null bundle starts the activity with no extras; openActivity relies on this.
        if (bd != null)
            in.putExtras(bd);
        startActivity(in);
    }

    public void showLoadingDialog() {
        LoadingDialog.showLoading(context, "加载中");
    }

    /**
     * Tracks currentFragment so that only one fragment in viewId is shown. For example, going from
     * A to a new B hides A and adds B, and going back to A hides B and shows A without adding it
     * again. Plain commit throws if called after state is saved.
     */
    protected void switchFragment(int viewId, Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                if (null != currentFragment) {
                    ft.hide(currentFragment).show(fragment);
                } else {
                    ft.show(fragment);
                }
            } else {
                if (null != currentFragment) {
                    ft.hide(currentFragment).add(viewId, fragment);
                } else {
                    ft.add(viewId, fragment);
                }
            }
            currentFragment = fragment;
            ft.commit();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        Log.d("TAG", "msg=" + msg);
        showToast(msg);
    }

    @Override
    public void handleError(BaseModel model) {
        // On 401 the presenter's onUnauthorized runs only when an access token is stored, and no
        // message is shown. Every other code shows errmsg as a toast.
        if (model.getErrcode() == 401) {
            if (Prefs.hasAccessToken())
                presenter.onUnauthorized();
        } else {
            showMessage(model.getErrmsg());
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the push in onCreate; detachView is skipped when the presenter was never created.
        ActivityStack.getInstance().remove(this);
        if (this.presenter != null)
            this.presenter.detachView();
    }

    /**
     * 添加状态栏透明色
     *
     * @see #adaptStatusBar()
     */
    protected void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind the now transparent
            // status bar.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        // Called before setStatusBarTransparent, so the transparent window settings there are
        // applied on top of this.
        StatusBarUtils3.setColor(this, Color.TRANSPARENT, null);
    }

    protected void adaptStatusBar() {
        // 适配状态栏
        int statusBarType = getStatusBarType();
        Log.d("TAG", "type=" + statusBarType);
        // Type 0 (below KitKat) matches no case and leaves the status bar unchanged. Type 3 needs
        // nothing more because getStatusBarType already set the light status bar flag.
        switch (statusBarType) {
            case 1: // 小米
                setMiuiStatusBarDark();
                break;
            case 2: // 魅族
                setMeizuStatusBarDark(getWindow());
                break;
            case 3: // 6.0及以上
                break;
            case 4: // 6.0以下
                // Type 4 covers API 19 to 22. The Lollipop check narrows this to 21 and 22, where
                // the bar gets a white background instead of staying transparent, unless a
                // subclass turns adaptation off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && shouldAdaptStatusBar()) {
                    // 只要5.0以上的系统支持状态栏透明就可以..
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    View decorView = window.getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    decorView.setSystemUiVisibility(option);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.white));
                }
                break;
        }
    }

    /**
     * 是否自动适配状态栏
     *
     * @return
     */
    protected boolean shouldAdaptStatusBar() {
        // Overridden to false to keep the transparent bar in the type 4 case.
        return true;
    }

    /**
     * 绑定控件
     */
    protected void initView() {

    }

    /**
     * 设置魅族状态栏为暗黑模式
     *
     * @param window
     */
    private static boolean setMeizuStatusBarDark(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return false;
        }
        boolean isSuccess = false;
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            try {
                // These fields exist only on some builds; a missing field throws, is caught, and
                // the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // OR sets the dark icon bit while keeping any other Meizu flags already set.
                value |= bit;
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    protected boolean checkExtras(Bundle extras) {
        // Override to reject an intent whose extras are missing or invalid; returning false
        // finishes the activity before any setup.
        return true;
    }

    protected View getCustomView() {
        // A non-null view here is used instead of getLayoutId.
        return null;
    }

    /**
     * 初始化数据项
     */
    protected abstract void initData();


    public void openActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    protected void applyStatusBarPadding(View view) {
        // Replaces the top padding with the status bar height rather than adding to it, so
        // repeated calls do not stack up.
        if (null == view) return;
        view.setPadding(view.getPaddingLeft(),
                StatusBarUtils3.getStatusBarHeight(context),
                view.getPaddingRight(),
                view.getPaddingBottom());
    }


    @Override
    public void connectRongCloud(RongCloudInfoBean resultBean) {
        if (resultBean != null) {
            // The bean is stored before connecting, so App.rongCloudInfo is set even if the
            // connection fails. A null bean does nothing.
            App.rongCloudInfo = resultBean;
            ChatRoomManager.connect(resultBean.getToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String s) {
                    Log.d("TAG", "融云连接成功");
                    App.isDebug = true;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("TAG", "融云连接失败");
                }
            });
        }
    }
}

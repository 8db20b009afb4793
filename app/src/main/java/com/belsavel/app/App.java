/*
 * Sets up the application once per process. The static block installs the default
 * SmartRefreshLayout header and footer. onCreate works only in the process named after the
 * package: it caches screen density and width, opens the database, configures the logger, saves a
 * device id when none is stored, and starts the Baidu map, Umeng, WeChat and chat-room SDKs. The
 * public static fields hold app-wide state that other classes read directly, and getAppContext
 * exposes the application context set at the start of onCreate.
 */
package com.belsavel.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.stetho.Stetho;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.belsavel.app.api.ServerUrls;
import com.belsavel.app.bean.RongCloudInfoBean;
import com.belsavel.app.bean.UdidBean;
import com.belsavel.app.bean.UserInfoBean;
import com.belsavel.app.chatroom.ChatRoomManager;
import com.belsavel.app.db.YunshigouDatabaseHelper;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.DynamicTimeFormat;
import com.belsavel.app.utils.Prefs;

public class App extends Application {
    public static UserInfoBean userInfo;
    public static YunshigouDatabaseHelper appDatabase;
    public static RongCloudInfoBean rongCloudInfo;
    private static Context appContext;
    public static boolean isDebug = false;

    /**
     * Both stay 0 until onCreate runs in the main process; other processes keep 0.
     */
    public static float density = 0;
    public static float screenWidth = 0;

    // 下拉刷新
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Each new refresh layout gets its own header built here, colored from app resources,
            // with its update time shown through DynamicTimeFormat.
            ClassicsHeader classicsHeader = new ClassicsHeader(context);
            classicsHeader.setPrimaryColor(ContextCompat.getColor(context, R.color.background));
            classicsHeader.setAccentColor(ContextCompat.getColor(context, R.color.text_black_5));
            classicsHeader.setTimeFormat(new DynamicTimeFormat(""));
            return classicsHeader;
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            classicsFooter.setPrimaryColor(ContextCompat.getColor(context, R.color.background));
            classicsFooter.setAccentColor(ContextCompat.getColor(context, R.color.text_black_5));
            classicsFooter.setDrawableSize(20.0F);
            return classicsFooter;
        });
    }

    /**
     * Kept in a field so the refresh-broadcast receiver registered in initWeChat can re-register
     * through the same object.
     */
    private IWXAPI wxApi;

    private void initUmengShare() {
        //此处填写各平台应用的appid和appkey
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");

        UMConfigure.setLogEnabled(true);
        PlatformConfig.setWeixin("", "");
        PlatformConfig.setQQZone("", "");
    }

    private void initWeChat() {

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "", true);
        // 将该app注册到微信
        wxApi.registerApp("");

        // 将应用的appId注册到微信
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                wxApi.registerApp("");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;
        String processName = getProcessName(this);
        // Every process of the app creates its own Application, so SDK and database setup is
        // limited to the main process; a null name, returned when no running process matches the
        // pid, also skips setup.
        if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName())) {
            density = appContext.getResources().getDisplayMetrics().density;
            screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
            appDatabase = YunshigouDatabaseHelper.getInstance(this);
            initLogger();
            String uuid = Prefs.getString("uuid");

            // The id is written only when none is stored, and it is saved as Gson JSON of
            // UdidBean, an object with a udid field, not as the bare id.
            if (uuid == null) {
                UdidBean udid = new UdidBean();
                udid.udid = DensityUtils.getUdid(this);
                Gson gson = new Gson();
                Prefs.commitString("uuid", gson.toJson(udid));
            }

            AppExecutor.getInstance().init(getApplicationContext());
            SDKInitializer.initialize(getApplicationContext());

            initUmengShare();
            initWeChat();
            ChatRoomManager.init(this, "");
            if (ServerUrls.isDebug()) {
                Stetho.initializeWithDefaults(this);
            }
        }
    }

    /**
     * 每次输出时取一个与上次不同的随机数字作为tag前缀
     */
    public class TagLogger implements LogStrategy {

        /**
         * Starts at 0, so a first roll of 0 is bumped to 1.
         */
        private int lastDigit;

        private String nextDigitTag() {
            int digit = (int) (Math.random() * 10);
            if (digit == lastDigit) {
                // A repeat moves up by one with wrap-around: last 4 and roll 4 gives 5, and last 9
                // and roll 9 gives 0, so consecutive tags never share a digit.
                digit = (digit + 1) % 10;
            }
            lastDigit = digit;
            return String.valueOf(digit);
        }

        @Override
        public void log(int priority, String tag, String message) {
            // The digit is placed before the tag, so tag T becomes, say, 7T.
            Log.println(priority, nextDigitTag() + tag, message);
        }
    }

    private void initLogger() {

        Log.d("App", "initLogger:-------");
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.showThreadInfo(false);
        builder.methodCount(0);
        builder.methodOffset(7);
        // Output goes through TagLogger, with thread info and method lines turned off.
        builder.logStrategy(new TagLogger());
        builder.tag("");
        PrettyFormatStrategy formatStrategy = builder.build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));

    }


    public static Context getAppContext() {
        return appContext;
    }

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the current pid and returns that process's name, or null
        // when none matches.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}

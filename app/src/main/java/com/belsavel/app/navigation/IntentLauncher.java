/*
 * Static entry points that open the app's screens, so callers never build intents themselves. Most
 * wrap ActivityStarter.start with the target activity class and an optional single argument. Where
 * a screen needs several values, they go into a Bundle under fixed string keys, and the target
 * screen has to read them back under the same names. The bill screen is the one case that goes
 * through its activity's own start method instead.
 */
package com.belsavel.app.navigation;

import android.content.Context;
import android.os.Bundle;

import base.common.activity.launch.ActivityStarter;

import com.belsavel.app.activity.BillActivity;
import com.belsavel.app.activity.GoodsDetailActivity;
import com.belsavel.app.activity.LoginActivity;
import com.belsavel.app.activity.RealNameActivity;
import com.belsavel.app.activity.fans.MyFansActivity;
import com.belsavel.app.activity.live.AnchorHomePageActivity;
import com.belsavel.app.activity.live.ApplyAnchorActivity;
import com.belsavel.app.activity.live.ApplyAnchorErrorActivity;
import com.belsavel.app.activity.live.AudienceLiveActivity;
import com.belsavel.app.activity.live.LiveActivity;
import com.belsavel.app.activity.live.LiveCloseInfoActivity;
import com.belsavel.app.activity.live.LiveConverActivity;
import com.belsavel.app.activity.live.LiveMainActivity;
import com.belsavel.app.activity.live.PlayVideoActivity;
import com.belsavel.app.activity.live.SelectProductActivity;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.activity.regist.RegistWelfareActivity;
import com.belsavel.app.activity.search.SearchGoodsActivity;
import com.belsavel.app.activity.signin.SignInActivity;

import java.util.ArrayList;

public class IntentLauncher {

    /**
     * 启动直播回放
     *
     * @param liveId 直播间ID
     * @param historyId 直播历史ID
     */
    public static void startPlayVideo(Context context, int liveId, int historyId) {
        // Packs both ids under the keys "liveId" and "historyId", so PlayVideoActivity must read
        // those exact keys.
        Bundle bundle = new Bundle();
        bundle.putInt("liveId", liveId);
        bundle.putInt("historyId", historyId);
        ActivityStarter.start(context, PlayVideoActivity.class, bundle);
    }

    /**
     * 启动主播直播
     */
    public static void startLive(Context context, int liveId) {
        // The live id is handed to ActivityStarter as the single extra, with no Bundle or key
        // chosen here.
        ActivityStarter.start(context, LiveActivity.class, liveId);
    }

    /**
     * 申请主播
     */
    public static void startApplyAnchor(Context context, int image) {
        // Passes the int straight through as the only extra.
        ActivityStarter.start(context, ApplyAnchorActivity.class, image);
    }

    /**
     * 启动直播主页
     */
    public static void startLiveMain(Context context) {
        ActivityStarter.start(context, LiveMainActivity.class);
    }

    /**
     * 启动选择商品界面
     */
    public static void startSelectProduct(Context context) {
        ActivityStarter.start(context, SelectProductActivity.class);
    }

    /**
     * 启动登录
     */
    public static void startLogin(Context context) {
        ActivityStarter.start(context, LoginActivity.class);
    }

    /**
     * 启动首页
     */
    public static void startMain(Context context) {
        ActivityStarter.start(context, MainActivity.class);
    }

    /**
     * 启动注册有礼
     */
    public static void startRegistWelfare(Context context) {
        ActivityStarter.start(context, RegistWelfareActivity.class);
    }

    /**
     * 搜索商品
     */
    public static void startSearchGoods(Context context) {
        ActivityStarter.start(context, SearchGoodsActivity.class);
    }

    /**
     * 启动每日签到
     */
    public static void startSignIn(Context context) {
        ActivityStarter.start(context, SignInActivity.class);
    }

    /**
     * 启动实名认证
     */
    public static void startRealName(Context context, String status) {
        // The status string is passed as the only extra.
        ActivityStarter.start(context, RealNameActivity.class, status);
    }

    /**
     * 启动直播封面
     */
    public static void startLiveCover(Context context) {
        ActivityStarter.start(context, LiveConverActivity.class);
    }

    /**
     * 启动观众直播
     */
    public static void startAudienceLive(Context context, int id) {
        ActivityStarter.start(context, AudienceLiveActivity.class, id);
    }

    /**
     * 启动我的账单
     */
    public static void startBill(Context context) {
        // Uses BillActivity's own starter and passes the screen title text and 0 instead of an
        // activity class.
        BillActivity.start(context, "我的账单", 0);
    }


    /**
     * Opens the anchor home page, passing the live id as the only extra.
     */
    public static void startAnchorHomePage(Context context, int liveId) {
        ActivityStarter.start(context, AnchorHomePageActivity.class, liveId);
    }

    /**
     * 启动关播信息
     */
    public static void startLiveCloseInfo(Context context, long time) {
        // The time is passed as a long extra.
        ActivityStarter.start(context, LiveCloseInfoActivity.class, time);
    }

    /**
     * 启动申请主播失败
     */
    public static void startApplyAnchorError(Context context) {
        ActivityStarter.start(context, ApplyAnchorErrorActivity.class);
    }

    /**
     * 启动我的粉丝
     *
     * @param titleArray 页签
     */
    public static void startMyFans(Context context, String[] titleArray, ArrayList<Integer> ids) {
        // Keys are "titleArray" and "ids"; putIntegerArrayList requires an ArrayList of Integer,
        // which is why the parameter takes that type rather than a List.
        Bundle bundle = new Bundle();
        bundle.putStringArray("titleArray", titleArray);
        bundle.putIntegerArrayList("ids", ids);
        ActivityStarter.start(context, MyFansActivity.class, bundle);
    }

    public static void startGoodsDetail(Context context, String goodsId) {
        Bundle bundle = new Bundle();
        // Passes the goods id as a String under the key "goodsId".
        bundle.putString("goodsId", goodsId);
        ActivityStarter.start(context, GoodsDetailActivity.class, bundle);
    }
}

package com.belsavel.app.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.belsavel.app.ActivityStack;
import com.belsavel.app.activity.ClassificationActivity;
import com.belsavel.app.activity.GoodsDetailActivity;
import com.belsavel.app.activity.LoginActivity;
import com.belsavel.app.activity.MerchantActivity;
import com.belsavel.app.activity.MoreRedActivity;
import com.belsavel.app.activity.SecondListActivity;
import com.belsavel.app.activity.ThreeListActivity;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.ClassificationChildrenBean;
import com.belsavel.app.bean.ClassificationRightBean;
import com.belsavel.app.bean.MyCouponsEntity;
import com.belsavel.app.bean.ShareBean;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkNavigator {

    public static void openCouponTarget(Context context, MyCouponsEntity couponItem){

        HashMap<String, String> maps = new HashMap<>();
        // Runs before any branch, so it happens for every coupon, even when no target pattern
        // matches.
        ActivityStack.getInstance().finishActivities(GoodsDetailActivity.class);
        // Substrings are tested in this order, and the first match wins. A coupon URL that matches
        // none of the three starts nothing.
        if (couponItem.targetUrl.contains("shop/coupon/products")) {
            maps.put("couponId", couponItem.couponId + "");
            Intent intent = new Intent(context, ThreeListActivity.class);
            intent.putExtra("title", couponItem.title);
            intent.putExtra("map", maps);
            context.startActivity(intent);
        } else if (couponItem.targetUrl.contains("shop/goods/details")) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            // The split is on a literal "?", escaped for the regex. Without a query part,
            // goodsString has length 1 and no screen opens. The goodsId is read from the query
            // with "=" as the separator.
            String[] goodsString = couponItem.targetUrl.split("\\?");
            if (goodsString.length > 1) {
                String goodsDetail = StringUtils.getParamValue(goodsString[1], "goodsId", "=");
                intent.putExtra("goodsId", goodsDetail);
                context.startActivity(intent);
            }
        } else if (StringUtils.isUrl(couponItem.targetUrl)) {
            // 跳转到web
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", couponItem.title);
            intent.putExtra("url", couponItem.targetUrl);
            context.startActivity(intent);
        }
    }

    /**
     * 导航，可能是内部地址或者外部web链接地址
     */
    // type 为 1 时需要登录
    public static void navigate(Context context, String targetUrl, int type, String title) {
        if (TextUtils.isEmpty(targetUrl))
            return;

        // The login gate runs before any URL matching, so type 1 never reaches a target without an
        // access token.
        if (type == 1 && !Prefs.hasAccessToken()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // Any link StringUtils.isUrl accepts opens the web screen here, even if it also contains
        // one of the internal patterns below.
        if (StringUtils.isUrl(targetUrl)) {
            WebActivity.launch(context, targetUrl, "");
            return;
        }

        if (targetUrl.contains("shop/goods/category?id=")) {
            // Internal links read their id with ";" as the separator, unlike the "=" used for
            // coupon goods links.
            int id = StringUtils.getIntParam(targetUrl, "id", ";");
            openCategory(context, id, title);
            return;
        }

        // This pattern is "detail?id=", which differs from the coupon pattern "details".
        if (targetUrl.contains("shop/goods/detail?id=")) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goodsId", StringUtils.getParamValue(targetUrl, "id", ";"));
            context.startActivity(intent);
            return;
        }

        if (targetUrl.contains("live/room/detail?id=")) {
            String id = StringUtils.getParamValue(targetUrl, "id", ";");
            if (StringUtils.isNotEmpty(id)) {
                // A non-numeric id makes Integer.valueOf throw NumberFormatException. The catch
                // prints it, no live room opens, and the method still returns.
                try {
                    IntentLauncher.startAudienceLive(context, Integer.valueOf(id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        switch (targetUrl.replace("ysg://", "")) {
            case "shop/category": {
                Intent intent = new Intent(context, ClassificationActivity.class);
                context.startActivity(intent);
                break;
            }
            case "live/room_list": {
                IntentLauncher.startLiveMain(context);
                break;
            }
            case "user/sign_in": {
                IntentLauncher.startSignIn(context);
                break;
            }
            case "red/envelope_list": {
                // These cases check the access token themselves, whatever type was passed.
                if (Prefs.hasAccessToken()) {
                    Intent intent = new Intent(context, MoreRedActivity.class);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            }
            case "user/registerWelfare":{
                IntentLauncher.startRegistWelfare(context);
                break;
            }
            case "shop/apply":{
                if (Prefs.hasAccessToken()) {
                    context.startActivity(new Intent(context, MerchantActivity.class));
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            }
            case "user/share":{
                if (Prefs.hasAccessToken()) {
                    fetchAndShare(context);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            }
            default: {
                Toast.makeText(context, "正在开发中", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * Fetches share data with the current access token. HTTP 401 sends the user to login, and only
     * errcode 0 opens the share panel. The context must be an Activity, because ShareHelper.share
     * casts it.
     */
    private static void fetchAndShare(final Context context){
        RetrofitClient.getInstance()
                .getApiService()
                .getShareInfo(Prefs.getAccessToken())
                .enqueue(new Callback<BaseModel<ShareBean>>() {
                    @Override
                    public void onResponse(Call<BaseModel<ShareBean>> call, Response<BaseModel<ShareBean>> response) {
                        if(response.code() == 401) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            return;
                        }
                        BaseModel<ShareBean> body = response.body();
                        if(body!=null && body.getErrcode() == 0){
                            ShareBean data = body.getData();
                            ShareHelper.share(context,data);
                        }
                    }

                    // Network failures are ignored, so the user gets no feedback.
                    @Override
                    public void onFailure(Call<BaseModel<ShareBean>> call, Throwable t) {
                    }
                });
    }

    // 分类子页面
    private static void openCategory(final Context context, final int id, final String title) {
        // Loads the category's children asynchronously and opens SecondListActivity with one tab
        // title and id per child.
        RetrofitClient.getInstance().getApiService().getCategoryDetail(id).enqueue(new Callback<BaseModel<ClassificationRightBean>>() {
            @Override
            public void onResponse(Call<BaseModel<ClassificationRightBean>> call, Response<BaseModel<ClassificationRightBean>> response) {
                BaseModel<ClassificationRightBean> body = response.body();
                if (body != null && body.getErrcode() == 0) {
                    ClassificationRightBean data = body.getData();
                    List<ClassificationChildrenBean> mlist = data.getList();
                    ArrayList<Integer> ids = new ArrayList<>();
                    String[] strings;
                    // With no children, a single tab uses the category's own name and the
                    // requested id. Otherwise children [A with id 5, B with id 7] give titleArray
                    // ["A", "B"] and ids [5, 7], in list order.
                    if (mlist == null || mlist.size() == 0) {
                        strings = new String[1];
                        strings[0] = data.getName();
                        ids.add(id);
                    } else {
                        strings = new String[mlist.size()];
                        for (int i = 0; i < mlist.size(); i++) {
                            strings[i] = mlist.get(i).getName();
                            ids.add(mlist.get(i).getId());
                        }
                    }

                    // Passes titleArray and ids index-aligned, so position i in one matches
                    // position i in the other; title is the caller's title, not the category name.
                    Intent intent = new Intent(context, SecondListActivity.class);
                    intent.putExtra("titleArray", strings);
                    intent.putExtra("title", title);
                   intent.putIntegerArrayListExtra("ids", ids);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<ClassificationRightBean>> call, Throwable t) {
            }
        });

    }
}

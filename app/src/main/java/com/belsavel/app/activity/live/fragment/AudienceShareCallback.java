/*
 * Handles the share-info reply for LiveAudienceFragment and follows the same steps as the anchor
 * version. It reports the response, sends a 401 to LoginActivity and shares the data only when the
 * error code is 0. A failed request is reported and printed, but nothing is shown.
 */
package com.belsavel.app.activity.live.fragment;

import android.content.Context;
import android.content.Intent;

import com.belsavel.app.activity.LoginActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.ShareBean;
import com.belsavel.app.utils.ShareHelper;
import com.belsavel.app.utils.StatsReporter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AudienceShareCallback implements Callback<BaseModel<ShareBean>> {

    final LiveAudienceFragment fragment;

    AudienceShareCallback(LiveAudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BaseModel<ShareBean>> call, Throwable t) {
        StatsReporter.report("TAG", "获取分享信息失败");
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<BaseModel<ShareBean>> call, Response<BaseModel<ShareBean>> response) {
        StatsReporter.report("TAG", "获取分享信息成功");
        // The 401 check comes before the body is read, so an unauthorised reply never reaches
        // ShareHelper.
        if (response.code() == 401) {
            Context context = fragment.context;
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        BaseModel<ShareBean> body = response.body();
        if (body == null || body.getErrcode() != 0) {
            return;
        }
        ShareHelper.share(fragment.context, body.getData());
    }

}

/*
 * Handles the reply to a share-info request made from LiveAnchorFragment. Every response is first
 * reported to StatsReporter as a success, including a 401. A 401 status opens LoginActivity from
 * the fragment's context. A body whose error code is 0 has its data passed to ShareHelper.share. A
 * network failure is only reported and its stack trace printed, so the user sees nothing.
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

class AnchorShareCallback implements Callback<BaseModel<ShareBean>> {

    final LiveAnchorFragment fragment;

    AnchorShareCallback(LiveAnchorFragment fragment) {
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
        if (response.code() == 401) {
            Context context = fragment.context;
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        BaseModel<ShareBean> body = response.body();
        // A missing body or any nonzero error code ends the callback with no message to the user.
        if (body == null || body.getErrcode() != 0) {
            return;
        }
        ShareHelper.share(fragment.context, body.getData());
    }

}

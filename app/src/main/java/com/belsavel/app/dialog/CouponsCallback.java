/*
 * Receives the coupon list response for CouponListDialog and turns it into the dialog's title and
 * list adapter. Entries of type title set the title text, and every other entry goes into the
 * adapter. The adapter gets a ReloadListener that repeats the same request through the dialog.
 */
package com.belsavel.app.dialog;

import android.widget.TextView;

import com.belsavel.app.adapter.CouponListAdapter;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.CouponsListBean;
import com.belsavel.app.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CouponsCallback implements Callback<BaseModel<List<CouponsListBean>>> {

    final CouponListDialog dialog;

    final TextView titleView;

    final NoScrollListView listView;

    CouponsCallback(CouponListDialog couponListDialog, TextView titleView, NoScrollListView noScrollListView) {
        this.dialog = couponListDialog;
        this.titleView = titleView;
        this.listView = noScrollListView;
    }

    @Override
    public void onResponse(Call<BaseModel<List<CouponsListBean>>> call, Response<BaseModel<List<CouponsListBean>>> response) {
        // Only a present body with errcode 0 updates the views; any other response leaves them as
        // they were.
        if (response.body() != null && response.body().getErrcode() == 0) {
            List<CouponsListBean> couponList = new ArrayList<>();
            for (CouponsListBean couponListData : response.body().getData()) {
                // If several title entries arrive, the last one in the list sets the text.
                if (couponListData.type.equals("title")) {
                    titleView.setText(couponListData.title.title);
                } else {
                    couponList.add(couponListData);
                }
            }
            // Every successful response, reloads included, replaces the previous adapter with a
            // new one.
            CouponListAdapter adapter = new CouponListAdapter(dialog.context, couponList);
            adapter.setListener(new ReloadListener(this));
            listView.setAdapter(adapter);
        }
    }

    /**
     * Failures are ignored: nothing is shown and the views keep their previous content.
     */
    @Override
    public void onFailure(Call<BaseModel<List<CouponsListBean>>> call, Throwable t) {

    }

}

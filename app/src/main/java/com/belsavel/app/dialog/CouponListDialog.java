/*
 * Shows a coupon list anchored to a view, fetching its contents from the coupon API each time the
 * dialog starts. initViews binds the arrow and confirm controls and keeps the title and list
 * views. onStart hands those views to loadCoupons, whose asynchronous call fills them through
 * CouponsCallback. The arrow reports a SUBMIT action to the registered listener, while the confirm
 * view only dismisses.
 */
package com.belsavel.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.CouponsListBean;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.widget.NoScrollListView;

import java.util.List;

import retrofit2.Call;

public class CouponListDialog extends AnchoredDialog<CouponListDialog> {

    private TextView titleView;
    private NoScrollListView listView;
    private String requestArg;

    public CouponListDialog(Context context, String request, View anchorView) {
        super(context, anchorView, R.style.CommonDialogTheme_Dim);
        this.requestArg = request;
    }

    @Override
    public void initViews() {
        setWidthRatio(1.0f);
        bindClick(R.id.arrow_view);
        TextView confirmView = (TextView) findView(R.id.confirm_view);
        titleView = (TextView) findView(R.id.title_view);
        listView = (NoScrollListView) findView(R.id.coupon_list);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.confirm_view) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so reopening the dialog sends a fresh request; listView and
        // titleView must already have been found by initViews.
        loadCoupons(listView, titleView);
    }

    /**
     * 处理箭头按钮的点击
     *
     * @param view  点击的View
     */
    @Override
    public void onViewClick(View view, int resId) {
        if (R.id.arrow_view == view.getId()) {
            if (clickListener != null) {
                clickListener.onAction(this, "SUBMIT");
            }
        }
    }

    /**
     * 加载优惠券列表
     *
     * @param listView  展示优惠券列表的视图
     * @param titleView 显示标题的视图
     */
    void loadCoupons(NoScrollListView listView, TextView titleView) {
        // Package-private so ReloadListener can run it again. The request carries the stored
        // access token and the constructor's argument; enqueue returns at once, and the result
        // arrives in CouponsCallback.
        Call<BaseModel<List<CouponsListBean>>> call = RetrofitClient.getInstance().getApiService().getCouponList(Prefs.getAccessToken(), requestArg);
        call.enqueue(new CouponsCallback(this, titleView, listView));
    }

    /**
     * 获取布局ID
     *
     * @return 返回布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.dialog_coupons_list;
    }
}

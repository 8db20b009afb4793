/*
 * Builds the fragment's view in onCreateView: it inflates the layout, binds views, keeps the host
 * activity as context, creates the presenter, then runs initView and initData. The BaseView
 * callbacks show a loading dialog or a toast through that context, and a 401 error also goes to
 * the presenter. onDestroy drops the view and detaches the presenter. Hidden state is tracked only
 * from hide and show transactions.
 */
package com.belsavel.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.RongCloudInfoBean;
import com.belsavel.app.dialog.LoadingDialog;

/**
 * Fragment 基类
 *
 * @param <P>
 */
public abstract class BaseFragment<P extends BasePresenter> extends BaseLazyFragment implements BaseView {

    /**
     * Assigned in onCreateView.
     */
    public Context context;

    public View rootView2;

    protected P presenter;

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(context, "加载中");
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces BaseLazyFragment's view creation without calling super. rootView, isViewCreated
        // and the unbinder there stay unset, and lazyLoad only runs if a subclass sets
        // isViewCreated.
        rootView2 = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView2);

        // Set before createPresenter, initView and initData, so all three can already toast or
        // show loading.
        this.context = getActivity();

        // 创建presenter
        this.presenter = createPresenter();
        // initView runs after the presenter exists, so a subclass can use presenter there;
        // initData follows.
        initView();
        initData();
        return rootView2;
    }

    protected void initData() {
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here rather than in onDestroyView, so the inflated view is held until the
        // fragment itself is destroyed.
        this.rootView2 = null;
        // presenter stays null when onCreateView never ran or createPresenter returned null.
        if (this.presenter != null)
            this.presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Changed only by hide/show transactions via onHiddenChanged; false until the first such
     * change.
     */
    private boolean isViewVisible = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isViewVisible = !hidden;
    }

    public boolean isFragmentVisible() {
        return isViewVisible;
    }

    @Override
    public void handleError(BaseModel model) {
        // A 401 calls onUnauthorized and still shows errmsg.
        if (model.getErrcode() == 401)
            presenter.onUnauthorized();
        showMessage(model.getErrmsg());
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }


    /**
     * Does nothing here, unlike the activity version.
     */
    @Override
    public void connectRongCloud(RongCloudInfoBean resultBean) {

    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    /**
     * A null bundle adds no extras; getActivity() must be non-null, so the fragment has to be
     * attached.
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

}

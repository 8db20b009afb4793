/*
 * Fragment base that inflates its view once and returns the same view on later onCreateView calls,
 * running the setup hooks only on first creation. Loading is deferred through lazyLoad until the
 * view exists and the fragment is visible to the user. It also gives lazily created, cached access
 * to the API service and a permission helper.
 */
package com.belsavel.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belsavel.app.api.ApiService;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.permissions.PermissionHelper2;
import com.belsavel.app.utils.StatusBarUtils3;

public abstract class BaseLazyFragment extends LazyFragment {

    protected final String simpleName = this.getClass().getSimpleName();

    protected View rootView;

    private Unbinder unbinder;

    protected Bundle arguments;
    /**
     * Set only after views are bound, so loadData cannot call lazyLoad before the view exists.
     */
    protected boolean isViewCreated;

    /**
     * 应用状态栏占位布局
     *
     * @param view
     */
    protected void applyStatusBarPadding(View view) {
        if (null == view) return;
        view.setPadding(view.getPaddingLeft(),
                StatusBarUtils3.getStatusBarHeight(getContext()),
                view.getPaddingRight(),
                view.getPaddingBottom());
    }

    protected void lazyLoad() {

    }

    @Override
    protected void loadData() {
        // userVisible comes from LazyFragment; both flags must hold. This method is also called at
        // the end of first view creation, so lazyLoad runs there if the fragment is already
        // visible.
        if (isViewCreated && userVisible) {
            lazyLoad();
        }
    }

    private ApiService apiService;

    public synchronized ApiService getApiService() {
        if (apiService == null) {
            // Fetched once and cached for the fragment's lifetime.
            apiService = RetrofitClient.getInstance().getApiService();
        }
        return apiService;
    }

    private PermissionHelper2 permissionHelper;

    public synchronized PermissionHelper2 getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper2(this);
        }
        return permissionHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // onArgumentsReady is called only when arguments were supplied.
        if (null != arguments) {
            onArgumentsReady(arguments);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept view is detached from its old parent before reuse, since a view can have only one
        // parent. The setup hooks and loadData are not run again.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);

            onViewInflated(rootView);
            // Hook order on first creation: onViewInflated before binding, then onRestoreState,
            // then onViewBound after binding, then initView and loadData.
            unbinder = ButterKnife.bind(this, rootView);

            if (savedInstanceState != null) {
                onRestoreState(savedInstanceState);
            }
            onViewBound(rootView);
            isViewCreated = true;
            initView();
            loadData();
        }
        return rootView;
    }

    protected void onArgumentsReady(Bundle arguments) {
    }

    protected void onViewBound(View rootView) {

    }

    protected void initView() {

    }

    protected void onRestoreState(Bundle savedInstanceState) {

    }

    protected void onViewInflated(View rootView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // rootView is kept here; only the view binding and the arguments are released.
        arguments = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}

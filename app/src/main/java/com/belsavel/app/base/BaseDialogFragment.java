/*
 * Base for bottom-sheet style MVP dialogs: onCreateView inflates the layout, binds views, creates
 * the presenter, styles the window and calls initViews. onResume then sizes and places the window
 * from the dialog fields, which subclasses may change beforehand. Loading and chat connection
 * callbacks do nothing here, and messages become toasts.
 */
package com.belsavel.app.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belsavel.app.R;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.RongCloudInfoBean;
import com.belsavel.app.utils.DensityUtils;

/**
 * DialogFragment 基类
 *
 * @param <P>
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseView {

    public Context context;

    public View rootView;

    protected P presenter;
    /**
     * A value of 0 or less turns the window animation off.
     */
    protected int dialogAnimation = R.style.dialog_up_in_down_out_anim;
    /**
     * 0 means the full screen width, applied in onResume.
     */
    protected int dialogWidth = 0;  //dialog的layout width
    /**
     * 0 means the full screen height, applied in onResume.
     */
    protected int dialogHeight = 0;  //dialog的height
    protected int dialogGravity = Gravity.BOTTOM;  //dialog的Gravity

    protected abstract P createPresenter();

    @Override
    public void showLoading() {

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
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);

        // Set only here, so showToast before onCreateView has no context.
        this.context = getActivity();

        // 创建presenter
        this.presenter = createPresenter();

        // Runs before the view is returned, so requestWindowFeature comes before the dialog
        // content is set, as that call requires.
        initWindow();
        initViews();
        return rootView;
    }


    /**
     * 设置自定义弹窗view
     */
    protected abstract int getLayoutId();

    /**
     * 设置dialog属性
     */
    private void initWindow() {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent background so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        if (dialogAnimation > 0) {
            getDialog().getWindow().setWindowAnimations(dialogAnimation);
        }
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rootView = null;
        if (this.presenter != null)
            this.presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setGravity(dialogGravity);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Overrides the MATCH_PARENT and WRAP_CONTENT layout set in initWindow. For example, with
        // dialogHeight at 0 the dialog fills the screen height, and with 600 it is 600 pixels
        // tall.
        if (dialogWidth == 0) {
            params.width = DensityUtils.getScreenWidth(getContext());
        } else {
            params.width = dialogWidth;
        }

        if (dialogHeight == 0) {
            params.height = DensityUtils.getScreenHeight(getContext());
        } else {
            params.height = dialogHeight;
        }

        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void handleError(BaseModel model) {
        // A 401 calls onUnauthorized and then still shows errmsg, unlike BaseActivity.
        if (model.getErrcode() == 401)
            presenter.onUnauthorized();
        showMessage(model.getErrmsg());
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void connectRongCloud(RongCloudInfoBean resultBean) {

    }
}

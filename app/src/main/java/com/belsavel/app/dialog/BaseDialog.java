package com.belsavel.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Template dialog: the subclass names its layout (getLayoutId) and looks up its views in
 * initViews, which runs once, when the dialog is first created. Views registered with bindClick
 * report to onViewClick, and the subclass reports actions to the listener set with setListener.
 */
public abstract class BaseDialog<D extends BaseDialog<D>> extends BaseAnimDialog {

    protected Context context;
    protected DialogActionListener<? super D> clickListener;
    private boolean viewsCreated;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Receives clicks on the views registered with bindClick, with the registered id.
     */
    public void onViewClick(View view, int resId) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createViews();
    }

    /**
     * Sets the layout and runs initViews, once. A subclass that must reach its views before the
     * dialog is shown calls this from its constructor.
     */
    protected void createViews() {
        if (!viewsCreated) {
            viewsCreated = true;
            setContentView(getLayoutId());
            initViews();
        }
    }

    public <T extends View> T findView(int resId) {
        return findViewById(resId);
    }

    public void bindClick(int resId) {
        ViewClickBinder.getInstance().bindClickListener(findView(resId), view -> onViewClick(view, resId));
    }

    public void setListener(DialogActionListener<? super D> listener) {
        this.clickListener = listener;
    }

    /**
     * Makes the dialog this share of the screen width. Ratios outside (0, 1] are ignored.
     */
    public void setWidthRatio(float ratio) {
        Window window = getWindow();
        if (ratio <= 0 || ratio > 1 || window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
        window.setAttributes(lp);
    }

    public void setWindowBackground(int drawableRes) {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(drawableRes);
        }
    }
}

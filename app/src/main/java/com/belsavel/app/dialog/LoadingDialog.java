/*
 * Manages one app-wide loading indicator held in a static field. All show methods lead to
 * showLoadingWithListener, which does nothing while a dialog is showing. Otherwise it builds a
 * fresh 80 dp square dialog with a transparent window. dismissLoading hides the dialog and clears
 * the field, so the next show starts over.
 */
package com.belsavel.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.utils.DensityUtils;

/**
 * 加载等待框
 */
public class LoadingDialog {

    /**
     * Null after dismissLoading; it can also be non-null but no longer showing when the user
     * cancelled it with the back key.
     */
    private static Dialog loadingDialog;

    /**
     * 显示带取消功能的加载框
     */
    public static void showLoading(Context context, String msg) {
        showLoadingCancelable(context, msg, true);
    }

    /**
     * 检查加载框是否显示中
     *
     * @return true为显示中
     */
    public static boolean isLoading() {
        // True only when a dialog exists and is showing, so a dialog cancelled by the user counts
        // as not loading, and the next show builds a new one.
        return !(loadingDialog == null || !loadingDialog.isShowing());
    }

    /**
     * 显示加载框
     *
     * @param msg        提示文字
     * @param cancelable 返回键是否可以取消
     */
    public static void showLoadingCancelable(Context context, String msg, boolean cancelable) {
        showLoadingWithListener(context, msg, cancelable, null);
    }

    /**
     * 显示加载框
     *
     * @param msg    提示文字
     * @param listen 取消加载框的监听事件
     */
    public static void showLoadingWithListener(Context context, String msg, boolean cancelable, DialogInterface.OnCancelListener listen) {
        // The earlier call wins: while a dialog is visible, a new call with different text,
        // cancelability or listener is ignored.
        if (isLoading()) {
            return;
        }

        loadingDialog = new Dialog(context, R.style.loadingStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(view);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setOnCancelListener(listen);
        TextView tv_content = loadingDialog.findViewById(R.id.tv_content);
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(msg)) {
            tv_content.setText(msg);
        }
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.width = DensityUtils.dp2px(context, 80);
        lp.height = DensityUtils.dp2px(context, 80);
        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.show();

    }

    /**
     * 取消加载框显示
     */
    public static void dismissLoading() {
        // dismiss can throw, for example when the owning window is already gone. The exception is
        // printed, and finally still clears the reference.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loadingDialog = null;
        }
    }

}

/*
 * Wraps an AlertDialog that shows the pay password layout as a bottom sheet: full width, dimmed
 * behind, closable by Back but not by outside taps. Building one shows it at once. Callers reach
 * the PayPassView through getPayPassView and close the dialog with dismissDialog.
 */
package com.belsavel.app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belsavel.app.R;
import com.belsavel.app.widget.PayPassView;

/**
 * @ClassName: PayPasswordDialog
 */
public class PayPasswordDialog {
    private int dialogThemeId;
    private AlertDialog dialog;
    private Window window;
    private Context context;
    private View contentView;


    public PayPasswordDialog(Context context) {
        this.context = context;
        dialogThemeId = 2131821091;
        contentView = LayoutInflater.from(this.context).inflate(2131493171, null);

        dialog = new AlertDialog.Builder(this.context, dialogThemeId).create();
        dialog.setCancelable(true);
        // The window content and size are set after show, because an AlertDialog builds its own
        // content when first shown and would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setDimAmount(0.4f);
        window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(2131821085);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 隐藏弹框
     */
    public void dismissDialog() {
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                window = null;
            }
        }
    }

    public PayPassView getPayPassView(){
        return contentView.findViewById(R.id.pass_view);
    }

}

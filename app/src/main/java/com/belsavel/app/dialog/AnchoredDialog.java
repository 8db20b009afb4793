package com.belsavel.app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Bottom sheet whose lower edge sits on the lower edge of the anchor view (the whole screen's
 * bottom when there is no anchor). Its views are built in the constructor, so callers can fill
 * them before show().
 */
public abstract class AnchoredDialog<D extends AnchoredDialog<D>> extends BaseDialog<D> {

    private final View anchor;

    public AnchoredDialog(Context context, View anchor, int themeResId) {
        super(context, themeResId);
        this.anchor = anchor;
        createViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            lp.y = Math.max(0, anchor.getRootView().getHeight() - location[1] - anchor.getHeight());
        }
        window.setAttributes(lp);
    }
}

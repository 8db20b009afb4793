/*
 * Lets a coupon list adapter trigger a reload. Each action runs the dialog's loadCoupons again
 * with the same title and list views, which sends a new request and later replaces the adapter.
 */
package com.belsavel.app.dialog;

import com.belsavel.app.listener.ActionListener;

class ReloadListener implements ActionListener {

    final CouponsCallback couponsCallback;

    ReloadListener(CouponsCallback couponsCallback) {
        this.couponsCallback = couponsCallback;
    }

    @Override
    public void onAction() {
        couponsCallback.dialog.loadCoupons(couponsCallback.listView, couponsCallback.titleView);
    }

}

/*
 * Routes password view events for ConfirmPayDialog. An entered password is forwarded with the
 * order id to the owner's payment callback, and every event then dismisses the password dialog.
 */
package com.belsavel.app.dialog;

import com.belsavel.app.widget.PayPassView;

class PayPassCallback implements PayPassView.OnPayClickListener {
    final ConfirmPayDialog owner;
    final PayPasswordDialog dialog;

    PayPassCallback(ConfirmPayDialog owner, PayPasswordDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onPasswordEntered(String password) {
        owner.payCallback.onPaymentError(owner.submitBean.getOrderId(), password, "");
        dialog.dismissDialog();
    }

    /**
     * Cancel and close only dismiss; the owner's callback is not notified.
     */
    @Override
    public void onCancel() {
        dialog.dismissDialog();
    }

    @Override
    public void onClose() {
        dialog.dismissDialog();
    }
}

/*
 * Callbacks for a payment result with its amount, or for an error with its message.
 */
package com.belsavel.app.listener;

public interface PaymentListener {
    void onPaymentResult(int status, int payType, String id, double amount);

    void onPaymentError(int status, String message, String response);
}

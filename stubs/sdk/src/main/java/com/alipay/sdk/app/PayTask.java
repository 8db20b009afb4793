// Stand-in for the Alipay SDK's PayTask (billing; replaces the served alipaysdk-android, whose
// PayTask here answers "busy" or "repeated request" and cannot be made to answer paid). payV2
// answers as when the user cancels the payment: resultStatus "6001". Only a test may set another
// answer (e.g. "9000", paid) with setResultStatusForTests; nothing in the app calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static volatile String resultStatusForTests;
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus that payV2 answers from now on; null restores the cancel. */
    public static void setResultStatusForTests(String resultStatus) {
        resultStatusForTests = resultStatus;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = resultStatusForTests != null ? resultStatusForTests : CANCELLED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "payment cancelled by the user" : "");
        return result;
    }
}

// Stand-in for the Alipay SDK's PayTask (billing; replaces the served alipaysdk-android, whose
// PayTask here answers "busy" or "repeated request"). payV2 always answers as when the user
// cancels the payment: resultStatus "6001". A test that needs another answer shadows this class
// with code among the tests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED);
        result.put("result", "");
        result.put("memo", "payment cancelled by the user");
        return result;
    }
}

// Stand-in for the Alipay SDK's PayTask: there is no Alipay app or cashier here, so every order is answered as not paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing can pay the order here, so the answer is always resultStatus 4000 (payment failed)
     * with an empty "result".
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "no Alipay app or cashier is available on " + activity.getPackageName());
        result.put("result", "");
        return result;
    }
}

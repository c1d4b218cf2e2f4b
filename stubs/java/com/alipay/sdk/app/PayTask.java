// Stand-in for the Alipay SDK's PayTask (the served SDK calls Alipay's servers from the JVM): there is no cashier here, so a payment ends unpaid unless test code says otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Only test code sets this: payments then answer "9000" (paid). */
    public static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** Answers resultStatus "6001" (the user left the cashier), or "9000" when test code set paidForTest. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paidForTest ? "" : "用户中途取消");
        return result;
    }
}

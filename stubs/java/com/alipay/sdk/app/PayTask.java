// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): a billing stand-in. pay answers as
// Alipay's cashier does when the user leaves without paying: resultStatus 6001 (cancelled), so
// every payment ends unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Runs the payment for orderInfo (blocking, off the main thread) and returns Alipay's answer,
     * resultStatus={..};memo={..};result={..}.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // Both arguments are ignored and no cashier appears, unlike the real SDK.
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}

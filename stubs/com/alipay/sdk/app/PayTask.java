/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (a billing service, not rebuilt here):
 * pay() answers every order unpaid, as Alipay does when the user cancels (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}

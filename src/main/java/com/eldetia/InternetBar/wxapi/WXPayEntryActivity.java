package com.eldetia.InternetBar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldetia.InternetBar.base.BaseApplication;
import com.eldetia.InternetBar.order.activity.ChongZhiDetailActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果: WeChat hands the payment result here. A payment begun on ChongZhiDetailActivity
 * (IS_RUN) only closes, since that screen reloads the order on resume; any other opens the
 * recharge detail, which finds the order through the id its payer stored.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static boolean IS_RUN = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BaseApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (IS_RUN) {
            IS_RUN = false;
        } else {
            startActivity(new Intent(this, ChongZhiDetailActivity.class));
        }
        finish();
    }
}

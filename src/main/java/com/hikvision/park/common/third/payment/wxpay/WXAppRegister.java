/*
 * Broadcast receiver that, whenever it receives an intent, registers this app with WeChat so later
 * WeChat SDK calls can reach it.
 */
package com.hikvision.park.common.third.payment.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.log4j.Logger;

/**
 * 广播动态注册APP到微信。
 */
public class WXAppRegister extends BroadcastReceiver {
    private static final Logger log = Logger.getLogger(WXAppRegister.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        // app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        log.info("wx app register");
        // The handle was created with a null app id, so the id is supplied only here, at
        // registration.
        api.registerApp("YOUR_WX_APP_ID");
    }
}

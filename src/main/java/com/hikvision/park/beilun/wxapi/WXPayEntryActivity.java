/*
 * Receives results that the WeChat SDK delivers to the app through intents and rebroadcasts
 * payment outcomes inside the process. Both onCreate and onNewIntent hand the incoming intent to
 * the IWXAPI, which calls back onReq or onResp on this activity. onResp sends a local broadcast
 * for pay responses and then closes the screen.
 */
package com.hikvision.park.beilun.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.log4j.Logger;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final Logger logger = Logger.getLogger(WXPayEntryActivity.class);

    /**
     * Created once in onCreate and reused when the running activity receives a new intent.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this intent rather than the
        // one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        logger.debug("onWXPayFinish, errCode = " + resp.errCode + ", errStr = " + resp.errStr);

        // Only pay responses are forwarded. Receivers of this action read err_code and err_str
        // from the extras.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            intent.setAction("com.hik.park.wx.pay.result");
            intent.putExtra("err_code", resp.errCode);
            intent.putExtra("err_str", resp.errStr);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Runs for every response type, so the activity closes after any callback.
        finish();
    }
}

/*
 * Receives WeChat SDK callbacks that arrive by intent, hands each one to an IWXAPI instance and
 * then closes the activity. onCreate builds the API object and passes it the launching intent;
 * onNewIntent replaces the stored intent and passes the new one. When the callback is a pay
 * response, onResp posts its error code and extra data through IntStringEvent.
 */
package com.privira.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privira.app.event.IntStringEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(this.getIntent(), this);
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        // The api field is set only in onCreate, so this path relies on onCreate having run for
        // this activity instance.
        api.handleIntent(intent, this);
        this.finish();
    }

    @Override
    public final void onResp(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        new StringBuilder("onPayFinish, errCode = ").append(baseResp.errCode);

        // Only pay responses are cast and posted; others are dropped without effect.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp payResp = (PayResp)baseResp;
            // extData is passed through as it is, together with the error code, so listeners can
            // match the result to the payment they started.
            String ext = payResp.extData;
            IntStringEvent.post(payResp.errCode, ext);
        }
    }
}

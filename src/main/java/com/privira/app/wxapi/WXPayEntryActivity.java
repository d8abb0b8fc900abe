package com.privira.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privira.app.event.IntStringEvent;
import com.tencent.b.b.g.c_2;
import com.tencent.b.b.h.a_2;
import com.tencent.b.b.h.b_2;
import com.tencent.b.b.h.e;

public class WXPayEntryActivity extends Activity implements b_2 {

    private a_2 api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id string is passed as it stands; incoming intents are only handled against
        // whatever id is given here.
        api = e.a(this, "YOUR_WECHAT_APP_ID");
        api.a(this.getIntent(), this);
        // The activity finishes right after handing the intent over, so it never shows; the
        // callback runs during the handling call.
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        // A reused instance gets new results here, so the intent is stored and handled before
        // finishing again.
        api.a(intent, this);
        this.finish();
    }

    @Override
    public final void a(com.tencent.b.b.d.b_2 baseResp) {
        new StringBuilder("onPayFinish, errCode = ").append(baseResp.a);

        // Only responses whose type reports 5 are cast and posted; others are dropped without
        // effect.
        if (baseResp.a() == 5) {
            c_2 payResp = (c_2)baseResp;
            String ext = payResp.g;
            IntStringEvent.post(payResp.a, ext);
        }
    }
}

package com.privira.app.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for CLOSE_SYSTEM_DIALOGS (registered by the activity while started) that calls back
 * when the reason is the home key.
 */
public final class HomeKeyListener extends BroadcastReceiver {

    public final Context context;

    public OnDoneListener callback;

    public HomeKeyListener(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("homekey".equals(intent.getStringExtra("reason")) && callback != null) {
            callback.onDone();
        }
    }
}

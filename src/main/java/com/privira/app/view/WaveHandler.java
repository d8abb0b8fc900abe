package com.privira.app.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Plays one wave of the WaveView (fade out while growing) per message, on the main thread.
 */
final class WaveHandler extends Handler {

    final WaveView view;

    WaveHandler(WaveView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.animatorSet.start();
    }
}

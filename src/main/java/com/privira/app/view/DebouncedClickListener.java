package com.privira.app.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Forwards a click only if at least 1500 ms have passed since the last accepted click on the
 * button.
 */
final class DebouncedClickListener implements View.OnClickListener {
    final BlockClickButton button;
    final View.OnClickListener listener;

    DebouncedClickListener(BlockClickButton button, View.OnClickListener l) {
        this.button = button;
        this.listener = l;
    }

    @Override
    public final void onClick(View v) {
        // Calculate elapsed from last click time to current time:
        long elapsed = SystemClock.elapsedRealtime() - button.lastClickTime;
        if (elapsed >= 1500L) {
            // If enough time has elapsed then reset the clock and forward the
            // click event to the internal OnClickListener:
            button.lastClickTime = SystemClock.elapsedRealtime();
            listener.onClick(v);
        }
    }
}

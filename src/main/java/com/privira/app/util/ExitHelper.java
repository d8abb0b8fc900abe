package com.privira.app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.privira.app.R;

/**
 * Two-press exit: the first back press only warns, a second one within 1500 ms runs exitAction.
 */
public final class ExitHelper {

    public Runnable exitAction;

    private final BackPressState state = new BackPressState();

    public void handleBackPressed(Activity activity) {
        if (state.pressCount == 0) {
            state.pressCount++;
            Toast.makeText(activity, R.string.ask_exit, Toast.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(new ExitResetTask(state), 1500L);
        } else if (exitAction != null) {
            exitAction.run();
        }
    }
}

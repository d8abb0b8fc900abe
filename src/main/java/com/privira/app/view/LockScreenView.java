package com.privira.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The lock panel: when its unlock animation ends, LockScreenAnimatorListener unlocks through the
 * countdown listener if unlocking is enabled.
 */
public class LockScreenView extends View {

    boolean unlockEnabled;
    CountdownListener countdownListener;

    public LockScreenView(Context context) {
        super(context);
    }

    public LockScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

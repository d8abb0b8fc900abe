package com.privira.app.util;

/**
 * Two-press exit guard: the number of back presses inside the current window and what runs when
 * the exit is confirmed.
 */
public final class BackPressState {

    /**
     * Told when a second back press arrives within the window.
     */
    public interface ExitCallback {
        void onExitConfirmed();
    }

    public int pressCount;

    public ExitCallback exitCallback;
}

package com.privira.app.util;

/**
 * Ends the exit window: the next back press warns again instead of exiting.
 */
public final class ExitResetTask implements Runnable {

    private final BackPressState state;

    public ExitResetTask(BackPressState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.pressCount = 0;
    }
}

package com.privira.app.view;

import java.util.TimerTask;

/**
 * Runs on the WaveView's timer thread; asks the view's handler to start one wave on the main
 * thread.
 */
final class WaveTimerTask extends TimerTask {

    final WaveView view;

    WaveTimerTask(WaveView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.sendEmptyMessage(0);
    }
}

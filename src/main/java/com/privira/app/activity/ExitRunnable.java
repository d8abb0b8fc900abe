package com.privira.app.activity;

/**
 * The confirmed second back press of the drawer screen: leaves through the default back handling.
 */
final class ExitRunnable implements Runnable {

    final MainActivity activity;

    ExitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superOnBackPressed();
    }
}

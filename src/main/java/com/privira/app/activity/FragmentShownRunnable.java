package com.privira.app.activity;

/**
 * Runs after a drawer section's fragment transaction is queued: the options menu is rebuilt for
 * the fragment now in the container.
 */
final class FragmentShownRunnable implements Runnable {

    final MainActivity activity;

    FragmentShownRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.supportInvalidateOptionsMenu();
    }
}

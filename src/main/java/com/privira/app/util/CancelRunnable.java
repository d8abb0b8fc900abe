/*
 * Runnable that removes both the owner's pending cancel task and the owner itself from the shared
 * handler, so a scheduled run is dropped.
 */
package com.privira.app.util;

final class CancelRunnable
        implements Runnable {

    final DebouncedRunnable owner;

    CancelRunnable(DebouncedRunnable object) {
        owner = object;
    }

    @Override
    public final void run() {
        DebouncedRunnable.getHandler().removeCallbacks(owner.cancelRunnable);
        DebouncedRunnable.getHandler().removeCallbacks(owner);
    }
}

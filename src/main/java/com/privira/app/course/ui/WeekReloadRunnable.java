/*
 * Refreshes the week fragment's action button through StarPlanWeekFragment.refreshActionButton
 * each time it runs.
 */
package com.privira.app.course.ui;

final class WeekReloadRunnable implements Runnable {
    final StarPlanWeekFragment fragment;

    WeekReloadRunnable(StarPlanWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StarPlanWeekFragment.refreshActionButton(this.fragment);
    }
}

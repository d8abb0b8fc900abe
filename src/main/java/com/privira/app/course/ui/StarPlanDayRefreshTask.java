/*
 * Refreshes the fragment's action button first, then asks the activity to rebuild its options
 * menu.
 */
package com.privira.app.course.ui;

final class StarPlanDayRefreshTask implements Runnable {
    final StarPlanDayFragment fragment;

    StarPlanDayRefreshTask(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.updateActionButton();
        this.fragment.getActivity().invalidateOptionsMenu();
    }
}

/*
 * Extends the refresh controller so that, after its own finish handling, the course market
 * fragment is told the refresh has ended.
 */
package com.privira.app.fragment.course;

import com.privira.app.foundation.RefreshController;

final class HomeRefreshCallback extends RefreshController {

    final CourseMarketHomeFragment fragment;

    HomeRefreshCallback(CourseMarketHomeFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        // The base handling runs before the fragment is notified.
        super.onFinished();
        CourseMarketHomeFragment.notifyRefreshFinished(fragment);
    }
}

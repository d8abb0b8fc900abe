/*
 * Reloads the timeline after each refresh. Once the base controller finishes, it calls refreshData
 * on the fragment, which starts both requests.
 */
package com.privira.app.diet.ui;

import com.privira.app.foundation.RefreshController;

final class TimelineRefreshCallback extends RefreshController {

    final DietTimelineFragment fragment;

    TimelineRefreshCallback(DietTimelineFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        fragment.refreshData();
    }
}

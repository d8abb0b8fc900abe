/*
 * A click on the manual player's play/pause view toggles the tips panel: it is hidden when visible
 * and shown otherwise.
 */
package com.privira.app.activity.course;

import android.view.View;

final class ManualPlayPauseClickListener implements View.OnClickListener {
    ManualPlayPauseClickListener(CoursePlayManualActivity activity) {
        super();
        this.activity = activity;
    }

    final CoursePlayManualActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.isTipsVisible()) {
            activity.hideTips();
        } else {
            activity.showTips();
        }
    }
}

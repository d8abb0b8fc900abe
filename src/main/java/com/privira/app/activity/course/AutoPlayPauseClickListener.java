/*
 * A click on the auto player's play/pause view toggles the tips panel: it is hidden when showing
 * and shown otherwise.
 */
package com.privira.app.activity.course;

import android.view.View;

final class AutoPlayPauseClickListener implements View.OnClickListener {
    AutoPlayPauseClickListener(CoursePlayAutoActivity activity) {
        super();
        this.activity = activity;
    }

    final CoursePlayAutoActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.isTipsShowing())
            activity.hideTips();
        else
            activity.showTips();
    }
}

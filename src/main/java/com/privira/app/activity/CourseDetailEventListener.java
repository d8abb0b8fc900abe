/*
 * Reloads the course on the detail screen through the static
 * CourseDetailSingleActivity.reloadCourse whenever a ToggleEvent arrives.
 */
package com.privira.app.activity;

import com.privira.app.event.ToggleEvent;
import com.privira.app.event.ToggleSubscriber;

final class CourseDetailEventListener extends ToggleSubscriber {
    final CourseDetailSingleActivity activity;

    CourseDetailEventListener(CourseDetailSingleActivity activity) {
        this.activity = activity;
    }

    public final void onEvent(ToggleEvent event) {
        CourseDetailSingleActivity.reloadCourse(this.activity);
    }
}

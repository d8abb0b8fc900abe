/*
 * Asks the shared course manager to sync courses on a toggle event, but only when the event
 * reports enabled; a disabled event does nothing.
 */
package com.privira.app.activity;

import com.privira.app.course.CourseManager;
import com.privira.app.event.ToggleEvent;
import com.privira.app.event.ToggleSubscriber;

final class CourseSyncEventListener extends ToggleSubscriber {

    final NewMainActivity activity;

    CourseSyncEventListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(final ToggleEvent event) {
        if (event.enabled) {
            CourseManager.getInstance().syncCourses();
        }
    }
}

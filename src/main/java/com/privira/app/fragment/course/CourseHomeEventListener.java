/*
 * On each ToggleEvent, calls isListEmpty on its CourseHomeFragment; the returned value is
 * discarded, so only that method's own effects matter.
 */
package com.privira.app.fragment.course;

import com.privira.app.event.ToggleEvent;
import com.privira.app.event.ToggleSubscriber;

final class CourseHomeEventListener extends ToggleSubscriber {
    final CourseHomeFragment fragment;

    CourseHomeEventListener(CourseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ToggleEvent event) {
        fragment.isListEmpty();
    }
}

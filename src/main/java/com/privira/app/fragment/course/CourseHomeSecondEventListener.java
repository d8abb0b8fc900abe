/*
 * Course action event subscriber held for the course home fragment; it forwards every event,
 * together with that fragment, to the static onCourseEvent handler.
 */
package com.privira.app.fragment.course;

import com.privira.app.event.CourseActionEvent;
import com.privira.app.event.CourseActionSubscriber;

final class CourseHomeSecondEventListener extends CourseActionSubscriber {

    final CourseHomeFragment fragment;

    CourseHomeSecondEventListener(CourseHomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onEvent(CourseActionEvent courseActionEvent) {

        CourseHomeFragment.onCourseEvent(fragment, courseActionEvent);
    }
    
}

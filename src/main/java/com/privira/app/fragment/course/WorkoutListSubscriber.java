/*
 * Replaces the home fragment's recommended courses with the received list and then has the
 * fragment rebuild its items. The list is cleared before the null check, so a null result leaves
 * it empty rather than stale.
 */
package com.privira.app.fragment.course;

import java.util.List;

import com.privira.app.errors.ActionSubscriber;

final class WorkoutListSubscriber extends ActionSubscriber {

    final CourseHomeFragment fragment;

    WorkoutListSubscriber(CourseHomeFragment hostFragment) {
        super();
        fragment = hostFragment;
    }

    @Override
    public final void onNext(Object list) {
        List workouts = (List) list;
        fragment.recommendCourses.clear();
        if (workouts != null) {
            fragment.recommendCourses.addAll(workouts);
        }
        fragment.rebuildItems();
    }

}

package com.privira.app.fragment.course;

import com.privira.app.course.CourseNavigator;
import com.privira.app.entity.course.CourseEntity;

/**
 * Turns the loaded star plan course into the intent that opens it.
 */
final class StarPlanIntentFunc implements rx.functions.Func1 {
    final CourseMarketHomeFragment fragment;

    StarPlanIntentFunc(CourseMarketHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object course) {
        return CourseNavigator.resolveIntent(fragment.getActivity(), (CourseEntity) course);
    }
}

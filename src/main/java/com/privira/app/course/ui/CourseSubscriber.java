/*
 * Receives the loaded course, stores it on the fragment and binds it to the view.
 */
package com.privira.app.course.ui;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.errors.RequestCallback;

final class CourseSubscriber extends RequestCallback {
    final StarPlanCourseFragment fragment;

    CourseSubscriber(StarPlanCourseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object course) {
        this.fragment.course = (CourseEntity) course;
        StarPlanCourseFragment.bindCourse(this.fragment);
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        // The page closes only if no course was ever loaded; after an earlier success, an error
        // leaves the old course on screen.
        if (this.fragment.course == null) {
            this.fragment.getActivity().finish();
        }
    }
}

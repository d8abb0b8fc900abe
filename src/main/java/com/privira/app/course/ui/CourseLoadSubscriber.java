/*
 * Receives a loaded course and stores it on the fragment, together with the period and workout
 * picked by the fragment's indices, then asks the fragment to bind its views. On failure it closes
 * the screen only when no workout was ever set.
 */
package com.privira.app.course.ui;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutPeriodEntity;
import com.privira.app.errors.RequestCallback;

final class CourseLoadSubscriber extends RequestCallback {
    final StarPlanDayFragment fragment;

    CourseLoadSubscriber(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object course) {
        CourseEntity courseEntity = (CourseEntity) course;
        this.fragment.course = courseEntity;
        this.fragment.course.courseProgress();
        // periodIndex and dayInPeriod must be valid indices into these lists.
        this.fragment.period = courseEntity.periods().get(this.fragment.periodIndex);
        this.fragment.workout = this.fragment.period.getWorkouts().get(this.fragment.dayInPeriod);
        StarPlanDayFragment.bindCourse(this.fragment);
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        if (this.fragment.workout == null) {
            this.fragment.getActivity().finish();
        }
    }
}

/*
 * Listens for the course workout statistics request. On success it replaces the contents of the
 * fragment's statistics list in place with the returned entries, while a null result leaves the
 * list unchanged. No view is refreshed here.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.StatisticsCourseWorkoutEntity;
import com.privira.app.foundation.ListCallback;

final class StatisticsSubscriber extends ListCallback {

    final CourseDetailFragment fragment;

    StatisticsSubscriber(CourseDetailFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onRequestSuccess(Object spiceRequest) {
        StatisticsCourseWorkoutEntity workout = (StatisticsCourseWorkoutEntity) spiceRequest;
        if (workout != null) {
            fragment.statistics.clear();
            fragment.statistics.addAll(workout.workout());
        }
    }

}

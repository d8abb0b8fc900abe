/*
 * Handles the result of loading a course with its progress. It installs the course, its workouts
 * and its progress on the fragment, and restarts a course whose progress index has run past the
 * end. It then starts the statistics request and the plain course request, whose results arrive in
 * StatisticsSubscriber and CourseCallback. Errors show a toast after the base handling.
 */
package com.privira.app.fragment.course;

import android.content.Context;

import com.privira.app.R;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;
import com.privira.app.service.request.CourseRequest;
import com.privira.app.service.request.CourseWorkoutStatisticsRequest;
import com.privira.app.errors.ContextCallback;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ToastHelper;

final class CourseLoadSubscriber extends ContextCallback {

    final CourseDetailFragment fragment;

    CourseLoadSubscriber(CourseDetailFragment fragment, Context activity, String loadingMessage) {
        super(activity, loadingMessage, true, false);
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object result) {
        CourseEntity course = (CourseEntity) result;
        fragment.course = course;
        fragment.workouts = course.workouts();
        fragment.courseProgress = course.courseProgress();
        // Without a progress record the index starts at 0. For example, 5 workouts with a progress
        // index of 5 take the restart branch below.
        fragment.currentIndex = fragment.courseProgress == null ? 0 : fragment.courseProgress.getCurrentIndex();
        // All workouts done: start the course over from the first one
        if (fragment.courseProgress != null && fragment.currentIndex >= fragment.course.workouts().size()) {
            // A progress index of at least the workout count means the course is finished. The
            // restart keeps its start and notification times, uses now, and passes 0.
            // courseProgress is not null here, since the check above requires it.
            fragment.currentIndex = 0;
            SubscribeCourseRequestBody requestBody = new SubscribeCourseRequestBody(
                    fragment.courseProgress.startTime(),
                    fragment.courseProgress.notificationTime(),
                    DateUtils.now(),
                    0);
            fragment.subscribe(
                    fragment.courseManager.createCourseProgress(fragment.course, requestBody),
                    new RestartCourseSubscriber(fragment));
        }
        CourseWorkoutStatisticsRequest statisticsRequest = new CourseWorkoutStatisticsRequest(fragment.course.id());
        // Both requests are keyed on the course id and passed 0L as the cache expiry, and their
        // results arrive asynchronously through the fragment's listener fields.
        fragment.getSpiceManager().execute(statisticsRequest, statisticsRequest.getCacheKey(), 0L,
                fragment.statisticsCallback);
        CourseRequest courseRequest = new CourseRequest(fragment.course.id());
        // CourseCallback will clear and refill fragment.workouts, which at this point is the list
        // object taken from the loaded course.
        fragment.getSpiceManager().execute(courseRequest, courseRequest.getCacheKey(), 0L, fragment.courseCallback);
    }

    @Override
    public final void onCompleted() {
        super.onCompleted();
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        // The toast comes after the base error handling has run.
        ToastHelper.showToastFromResource(fragment.getActivity(), R.string.unsubscribe_course_failure);
    }

}

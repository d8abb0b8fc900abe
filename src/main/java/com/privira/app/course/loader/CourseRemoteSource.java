/*
 * Holds the course service interface obtained from the shared service factory. The remote call
 * classes in this package reach the service through it, and it exposes course progress lookup as a
 * deferred stream.
 */
package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.service.FitTimeService;
import com.privira.app.service.api.CourseInterface;
import com.privira.app.service.provider.CourseServiceProvider;

import rx.Observable;

public final class CourseRemoteSource {

    public CourseInterface service = FitTimeService.getService(CourseServiceProvider.class);

    /**
     * Deferred, so the remote work starts anew on each subscription.
     */
    public Observable<CourseProgressEntity> queryCourseProgress(String courseId) {
        return Observable.defer(new CourseWithProgressCall(this, courseId));
    }
}

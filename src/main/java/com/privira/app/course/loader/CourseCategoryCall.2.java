package com.privira.app.course.loader;

import rx.c.e;
import rx.k;

/**
 * Emits the result of the course category request.
 */
public final class CourseCategoryCall implements e {

    final CourseRemoteSource remoteSource;

    public CourseCategoryCall(CourseRemoteSource remoteSource) {
        this.remoteSource = remoteSource;
    }

    @Override
    public Object call() {
        return k.b(remoteSource.service.queryCourseCategoryRequest());
    }
}

package com.privira.app.course.loader;

/**
 * Deferred factory: each subscription triggers a fresh category request.
 * Emits the result of the course category request: the home categories (/category), or with
 * filterCategories the course categories the filters offer (/course/category).
 */
public final class CourseCategoryCall implements rx.functions.Func0 {

	final CourseRemoteSource service;
	final boolean filterCategories;

	public CourseCategoryCall(CourseRemoteSource service) {
		this(service, false);
	}

	public CourseCategoryCall(CourseRemoteSource remoteSource, boolean filterCategories) {
		this.service = remoteSource;
		this.filterCategories = filterCategories;
	}

	@Override
	public final Object call() {
		if (filterCategories) {
			return rx.Observable.just(service.service.queryCourseCategoryRequest());
		}
		return rx.Observable.just(service.service.getCourseCategory());
	}

}

package com.privira.app.course.loader;

/**
 * Deferred factory: each subscription triggers a fresh category request.
 */
public final class CourseCategoryCall implements rx.c.e {

	final CourseRemoteSource service;

	public CourseCategoryCall(CourseRemoteSource service) {
		this.service = service;
	}

	@Override
	public final Object call() {
		return rx.k.b(service.api.getCourseCategory());
	}

}

/*
 * Fetches the course category list through CourseInterface and returns it as an array.
 */
package com.privira.app.service.request;

import com.privira.app.entity.course.CourseCategoryEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.CourseInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Request for the course categories with their filter options (GET /course/category).
 */
public final class CourseCategoryRequest extends ApiRequest<CourseCategoryEntity[]> {

    public CourseCategoryRequest() {
        super(CourseCategoryEntity[].class);
    }

    @VodkaRequest.Execution
    public CourseCategoryEntity[] execute(@ApiRequest.CourseService CourseInterface ci) throws Exception {
        return ci.queryCourseCategoryRequest();
    }

    @Override
    public Object getCacheKey() {
        // The key is a fixed string, so every instance reports the same cache key.
        return "course_category";
    }
}

/*
 * Fetches several courses in one call by passing a list of ids to the course service and returning
 * the array.
 */
package com.privira.app.service.request;

import android.text.TextUtils;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.CourseInterface;
import com.privira.foundation.vodka.VodkaRequest;

import java.util.List;

/**
 * query a series of course by ids
 */
public final class SelectedCourseRequest extends ApiRequest<CourseEntity[]> {

    private List<String> courseIds;

    public SelectedCourseRequest(List<String> courseIds) {
        super(CourseEntity[].class);
        this.courseIds = courseIds;
    }

    @VodkaRequest.Execution
    public CourseEntity[] execute(
            @ApiRequest.CourseService CourseInterface ci
    ) throws Exception {
        return ci.querySelectedCourse(courseIds);
    }

    @Override
    public Object getCacheKey() {
        // The ids are joined with commas, so [a, b] gives a,b, while the same ids in another order
        // give a different key and so a separate entry.
        return TextUtils.join(",", courseIds);
    }
}

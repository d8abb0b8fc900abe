/*
 * Gets a course schedule bounded by a start date and an end date from the course service and
 * returns it as a CourseEntity. The dates are plain strings passed on without parsing or checks,
 * so their format and order are whatever the service accepts.
 */
package com.privira.app.service.request;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.CourseInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Execute a customize course schedule request
 */
public final class CustomizeCourseScheduleRequest extends ApiRequest<CourseEntity> {

    private String courseId;
    private String startDate;
    private String endDate;

    public CustomizeCourseScheduleRequest(String courseId, String startDate, String endDate) {
        super(CourseEntity.class);
        this.courseId = courseId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @VodkaRequest.Execution
    public CourseEntity execute(
            @ApiRequest.CourseService CourseInterface ci
    ) throws Exception {
        return ci.getCustomizeCourseSchedule(courseId, startDate, endDate);
    }
}

/*
 * Fetches workout statistics for one course from the course service and keys the cached result by
 * the course id.
 */
package com.privira.app.service.request;

import com.privira.app.entity.course.StatisticsCourseWorkoutEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.CourseInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Execute a course workout statistics request
 */
public final class CourseWorkoutStatisticsRequest extends ApiRequest<StatisticsCourseWorkoutEntity> {

    private String courseId;

    public CourseWorkoutStatisticsRequest(String courseId) {
        super(StatisticsCourseWorkoutEntity.class);
        this.courseId = courseId;
    }

    @VodkaRequest.Execution
    public StatisticsCourseWorkoutEntity execute(
            @ApiRequest.CourseService CourseInterface ci
    ) throws Exception {
        return ci.getCourseWorkoutStatistics(courseId);
    }

    @Override
    public Object getCacheKey() {
        // The literal prefix is followed directly by the raw id, so id abc gives the prefix plus
        // abc, and a null id adds the text null.
        return "getCouseWorkoutStaticstics" + courseId;
    }
}

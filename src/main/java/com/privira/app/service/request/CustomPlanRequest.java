/*
 * Holds four body-assessment values from construction until execute passes them to
 * CourseInterface.getCustomizeCourse. The parameter annotation marks which service's
 * CourseInterface is supplied.
 */
package com.privira.app.service.request;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.CourseInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Asks the course service for the course customized to a body assessment.
 */
public final class CustomPlanRequest extends ApiRequest<CourseEntity> {

    private final String sex;
    private final int fatRate;
    private final int exerciseRate;
    private final String customType;

    public CustomPlanRequest(String sex, int fatRate, int exerciseRate, String customType) {
        super(CourseEntity.class);
        this.sex = sex;
        this.fatRate = fatRate;
        this.exerciseRate = exerciseRate;
        this.customType = customType;
    }

    @VodkaRequest.Execution
    public CourseEntity execute(
            @ApiRequest.CourseService CourseInterface ci
    ) throws Exception {
        // The values go over in constructor order. No getCacheKey override is shown here.
        return ci.getCustomizeCourse(sex, fatRate, exerciseRate, customType);
    }
}

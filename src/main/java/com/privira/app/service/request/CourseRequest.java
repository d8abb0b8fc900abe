/*
 * Loads one course by id through the course service. It either uses the recursive query or reads a
 * lite version synchronously from an Observable, depending on one flag.
 */
package com.privira.app.service.request;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.CourseInterface;
import com.privira.foundation.vodka.VodkaRequest;

import rx.observables.BlockingObservable;

/**
 * Request to get course with edge relations
 */
public final class CourseRequest extends ApiRequest<CourseEntity> {

    private String courseId;
    /**
     * Starts true, and nothing in this class assigns it again, so execute takes the recursive
     * branch.
     */
    private boolean recursive = true;

    public CourseRequest(String courseId) {
        super(CourseEntity.class);
        this.courseId = courseId;
    }

    @VodkaRequest.Execution
    public CourseEntity execute(@ApiRequest.CourseService CourseInterface ci) throws Exception {
        // The lite branch blocks on the Observable with single(), which throws if it emits no item
        // or more than one.
        return recursive ? ci.queryCourseRecursive(courseId) : BlockingObservable.from(ci.getCourseLite(courseId)).single();
    }

    @Override
    public Object getCacheKey() {
        // The flag is placed in front of the id, so true and id 42 give truecourse_id_42, and
        // recursive and lite results cannot share a key.
        return String.valueOf(recursive) + "course_id_" + courseId;
    }
}

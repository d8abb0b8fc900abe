/*
 * Fetches one course's full data through the workout API by codename and revision. The cache key
 * combines both, so each revision is cached separately.
 */
package com.privira.app.workout.net;

import com.privira.app.model.component.WorkoutCourseReference;
import com.privira.app.model.workout.WorkoutCourseData;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.WorkoutInterface;

public class GetCourseDataRequest extends ApiRequest<WorkoutCourseData> {

    private final WorkoutCourseReference mCourseReference;

    public GetCourseDataRequest(WorkoutCourseReference course) {
        super(WorkoutCourseData.class);
        mCourseReference = course;
    }

    @Override
    public WorkoutCourseData loadDataFromNetwork() throws Exception {
        WorkoutInterface service = getService(WorkoutInterface.class);
        return service.queryCourse(mCourseReference.codename(), mCourseReference.revision());
    }

    @Override
    public Object getCacheKey() {
        // For example, codename abc at revision 3 gives "course-abc:@rev-3". ListMyCoursesRequest
        // and SubscribeCourseRequest build this same request, so they share this entry.
        return "course-" + mCourseReference.codename() + ":@rev-" + mCourseReference.revision();
    }
}

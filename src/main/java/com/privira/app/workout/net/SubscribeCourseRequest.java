/*
 * Subscribes to a course by recording the subscription locally first. It then tells the server and
 * prefetches the course data into the cache, both on a best-effort basis.
 */
package com.privira.app.workout.net;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.privira.app.model.component.WorkoutCourseReference;
import com.privira.app.model.workout.WorkoutCourseId;
import com.privira.app.service.api.ApiVoidRequest;
import com.privira.app.service.api.WorkoutInterface;

public class SubscribeCourseRequest extends ApiVoidRequest {

    private final WorkoutCourseId mCourseReference;

    public SubscribeCourseRequest(WorkoutCourseReference course) {
        mCourseReference = WorkoutCourseId.create(course);
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {
        SubscriptionManager manager = SubscriptionManager.getInstance(getContext());
        // SubscriptionManager.subscribe does not check for duplicates, so the check happens here.
        if (manager.contains(mCourseReference)) {
            throw new RuntimeException("course have been subscribed.");
        }
        // Saved before any network call, so the subscription holds even when both calls below
        // fail.
        manager.subscribe(mCourseReference);
        try {
            WorkoutInterface service = getService(WorkoutInterface.class);
            service.subscribeCourse(mCourseReference.codename(), mCourseReference.revision());
        } catch (Exception e) {
            // ignore
        }
        try {
            // Fills the cache entry that ListMyCoursesRequest will later read.
            execute(new GetCourseDataRequest(mCourseReference), DurationInMillis.ALWAYS_RETURNED);
        } catch (Exception e) {
            // ignore
        }
        return null;
    }
}

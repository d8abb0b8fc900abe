/*
 * Unsubscribes a course locally only. It throws if the course is not subscribed; otherwise
 * SubscriptionManager moves it to the removed list, which keeps it out of future recommendations.
 * No server call is made.
 */
package com.privira.app.workout.net;

import com.privira.app.model.component.WorkoutCourseReference;
import com.privira.app.model.workout.WorkoutCourseId;
import com.privira.app.service.api.ApiVoidRequest;

public class UnsubscribeCourseRequest extends ApiVoidRequest {

    private final WorkoutCourseId mCourseReference;

    public UnsubscribeCourseRequest(WorkoutCourseReference course) {
        mCourseReference = WorkoutCourseId.create(course);
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {
        SubscriptionManager manager = SubscriptionManager.getInstance(getContext());
        if (manager.contains(mCourseReference)) {
            manager.remove(mCourseReference);
        } else {
            throw new RuntimeException("course not subscribed.");
        }
        return null;
    }
}

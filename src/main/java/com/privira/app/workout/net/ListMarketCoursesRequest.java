/*
 * Loads every course the service offers and marks each one with whether it is subscribed in the
 * local SubscriptionManager. Each course is then stored in the cache under its own key.
 */
package com.privira.app.workout.net;

import com.privira.app.model.workout.WorkoutCourseId;
import com.privira.app.model.workout.WorkoutCourseInfo;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.WorkoutInterface;

import java.util.Arrays;
import java.util.List;

public class ListMarketCoursesRequest extends ApiListRequest<WorkoutCourseInfo, List<WorkoutCourseInfo>> {

    @Override
    public List<WorkoutCourseInfo> loadDataFromNetwork() throws Exception {
        SubscriptionManager manager = SubscriptionManager.getInstance(getContext());
        WorkoutInterface service = getService(WorkoutInterface.class);
        List<WorkoutCourseInfo> loadedCourses = Arrays.asList(service.listAllCourses().unwrap());
        for (WorkoutCourseInfo course : loadedCourses) {
            // The subscribed flag comes from local records, not from the server response.
            course.mutableIsSubscribed().set(manager.contains(WorkoutCourseId.create(course)));
        }
        return putAllToCache(loadedCourses);
    }

    @Override
    public Object getCacheKey(WorkoutCourseInfo el) {
        // Uses the same codename-plus-revision scheme as GetCourseDataRequest with a different
        // prefix, so market entries and full course data never share a key.
        return "market-course-" + el.codename() + ":@rev-" + el.revision();
    }
}

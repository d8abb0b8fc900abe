/*
 * Builds the user's course list from local subscriptions, fetching each course's data through
 * GetCourseDataRequest in stored order, newest subscription first. When nothing is subscribed, it
 * falls back to up to three of the most-subscribed market courses that the user neither holds nor
 * has removed, so a user with no courses sees suggestions.
 */
package com.privira.app.workout.net;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.privira.app.model.component.WorkoutCourseReference;
import com.privira.app.model.workout.WorkoutCourse;
import com.privira.app.model.workout.WorkoutCourseId;
import com.privira.app.model.workout.WorkoutCourseInfo;
import com.privira.app.service.api.ApiListRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListMyCoursesRequest extends ApiListRequest<WorkoutCourse, List<WorkoutCourse>> {

    @Override
    public List<WorkoutCourse> loadDataFromNetwork() throws Exception {
        WorkoutCourse course;
        List<WorkoutCourse> data = new ArrayList<>();
        SubscriptionManager subManager = SubscriptionManager.getInstance(getContext());
        for (WorkoutCourseReference ref : subManager.all()) {
            // ALWAYS_RETURNED accepts cached data of any age. A failure here is not caught and
            // fails the whole request.
            course = execute(new GetCourseDataRequest(ref), DurationInMillis.ALWAYS_RETURNED);
            data.add(course);
        }
        if (data.size() < 1) {
            // 如果一门课都没有，尝试推荐一些
            try {
                // Any failure while recommending is swallowed, which leaves the list empty.
                List<WorkoutCourseInfo> marketData = execute(new ListMarketCoursesRequest(), DurationInMillis.ALWAYS_RETURNED);
                // 按订阅人数排序
                List<WorkoutCourseInfo> sortedCourses = new ArrayList<>(marketData);
                Collections.sort(sortedCourses, new Comparator<WorkoutCourseInfo>() {
                    @Override
                    public int compare(WorkoutCourseInfo o1, WorkoutCourseInfo o2) {
                        // Sorts in descending order of subscriber count.
                        return o2.subscribeUserCount() - o1.subscribeUserCount();
                    }
                });
                // 推荐三门热门课程
                for (WorkoutCourseInfo info : sortedCourses) {
                    WorkoutCourseId id = WorkoutCourseId.create(info);
                    // Skips courses the user removed earlier so they are not offered again.
                    if (!subManager.hasRemoved(id) && !subManager.contains(id)) {
                        data.add(info);
                        if (data.size() == 3) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return data;
    }
}

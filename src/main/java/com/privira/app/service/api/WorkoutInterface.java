package com.privira.app.service.api;

import com.privira.app.model.workout.WorkoutCourseData;
import com.privira.app.model.workout.WorkoutCourseInfo;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The older workout courses, named by codename and revision (workout/net requests).
 */
public interface WorkoutInterface {

    @GET("/workout/courses")
    ApiListWrapper<WorkoutCourseInfo> listAllCourses();

    @GET("/workout/course")
    WorkoutCourseData queryCourse(@Query("codename") String codename, @Query("revision") Integer revision);

    /**
     * The same call as FitTimeInterface.subscribeCourse.
     */
    @POST("/workout/subscribe")
    Void subscribeCourse(@Query("codename") String codename, @Query("revision") Integer revision);
}

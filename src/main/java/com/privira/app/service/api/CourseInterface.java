/*
 * Declares the course and training HTTP endpoints as a Retrofit interface. It covers reading
 * courses, workouts and workout sets, subscribing to and leaving courses, and reading and saving
 * training progress. It also covers statistics, history and instruction lists. Some methods
 * declare the result type directly and others return an RxJava Observable of it. Several paths are
 * shared between a plain-return form and an Observable form, or between overloads.
 */
package com.privira.app.service.api;

import com.privira.app.entity.course.CourseCategoryEntity;
import com.privira.app.entity.course.CourseCounterEntity;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseHomeCategoryEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.InstructionEntity;
import com.privira.app.entity.course.SchedulePostData;
import com.privira.app.entity.course.StatisticsCourseEntity;
import com.privira.app.entity.course.StatisticsCourseWorkoutEntity;
import com.privira.app.entity.course.StatisticsWorkoutEntity;
import com.privira.app.entity.course.TrainingHistoryEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.course.WorkoutProgressEntity.PostBody;
import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CourseInterface {

    @GET("/course/{course_id}")
    CourseEntity getCourse(@Path("course_id") String courseId);

    /**
     * Same path as getCourse; only the return form differs.
     */
    @GET("/course/{courseId}")
    Observable<CourseEntity> getCourseLite(@Path("courseId") String courseId);

    @GET("/course/recommend")
    Observable<List<CourseEntity>> getRecommendCourse();

    /**
     * Gender, level and purpose are fixed in the path string, giving the same request as
     * getCustomizeCourseSchedule called with male, 1 and 2.
     */
    @GET("/course/schedule?gender=male&level=1&purpose=2")
    Observable<CourseEntity> getStarPlanCourse();

    @GET("/course/schedule")
    CourseEntity getCustomizeCourseSchedule(@Query("gender") String gender, @Query("level") String level, @Query("purpose") String purpose);


    @GET("/course/{courseId}/recursive")
    CourseEntity queryCourseRecursive(@Path("courseId") String courseId);

    @GET("/course")
    CourseEntity[] queryTotalCourse();

    @GET("/course/recursive")
    CourseEntity[] queryTotalCourseRecursive();

    @GET("/course/category")
    CourseCategoryEntity[] queryCourseCategoryRequest();

    /**
     * Retrofit repeats the tags[] parameter once per list element, so two tags send it twice; a
     * null list omits it.
     */
    @GET("/course/filterCourse")
    CourseEntity[] querySelectedCourse(@Query("tags[]") List<String> tags);

    @GET("/course/counters")
    CourseCounterEntity queryCourseCountersRequest();

    @GET("/workout/{workoutId}")
    WorkoutEntity queryWorkout(@Path("workoutId") String workoutId);

    @GET("/workout/{workoutId}/recursive")
    WorkoutEntity queryWorkoutRecursive(@Path("workoutId") String workoutId);

    @GET("/workoutset/{workoutSetId}")
    WorkoutSetEntity queryWorkoutSet(@Path("workoutSetId") String workoutSetId);

    @GET("/workoutset/{workoutSetId}/recursive")
    WorkoutSetEntity queryWorkoutSetRecursive(@Path("workoutSetId") String workoutSetId);

    @GET("/category")
    CourseHomeCategoryEntity[] getCourseCategory();

    @GET("/course/selected")
    CourseEntity[] GetSelectedCourse();

    @GET("/resource/relaxTips")
    public String[] getRelaxTips();

    /**
     * The path keeps its trailing slash, so the request goes to the workout/ segment exactly as
     * written.
     */
    @GET("/training/course/{course_id}/workout/")
    WorkoutProgressEntity[] getDetailCourseProgress(@Path("course_id") String course_id);

    // 普通RxJava
    @POST("/training/course/{course_id}")
    Observable<CourseProgressEntity> subscribeCourse(@Path("course_id") String course_id);

    // 普通RxJava
    @POST("/training/course/{course_id}")
    Observable<Void> subscribeCourse(@Path("course_id") String course_id, @Body SubscribeCourseRequestBody body);


    /**
     * DELETE on the same path the two subscribeCourse overloads POST to. The overload without a
     * body returns a CourseProgressEntity, while the one taking a SubscribeCourseRequestBody
     * declares Observable<Void>.
     */
    @DELETE("/training/course/{course_id}")
    Void unSubscribeCourse(@Path("course_id") String course_id);

    // 普通RxJava
    @POST("/training/reschedule")
    Observable<CourseEntity> reSubscribeSchedule(@Body SchedulePostData data);


    @GET("/training/workout/today")
    WorkoutProgressEntity[] getTotalTodayWorkoutProgress();

    @GET("/training/course/{course_id}/workout/today")
    WorkoutProgressEntity[] getTodayWorkoutProgress(@Path("course_id") String course_id);

    // 普通RxJava
    @GET("/training/course")
    Observable<List<CourseProgressEntity>> getSubscribeCourseWithProgress();

    /**
     * The same course path as subscribe and unsubscribe, read with GET and decoded as an array.
     */
    @GET("/training/course/{course_id}")
    CourseProgressEntity[] getCourseWithProgress(@Path("course_id") String course_id);

    /**
     * after and before are sent as plain integer query values.
     */
    @GET("/training/history")
    TrainingHistoryEntity[] getTrainingHistory(@Query("after") int after, @Query("before") int before);

    /**
     * Unlike getCustomizeCourseSchedule, which reads /course/schedule with three strings, this
     * reads /course/customize and sends body and frequency as ints.
     */
    @GET("/course/customize")
    CourseEntity getCustomizeCourse(@Query("gender") String gender, @Query("body") int body, @Query("frequency") int frequency, @Query("type") String type);

    @GET("/statistics/course/{course_id}")
    StatisticsCourseEntity getCourseStatistics(@Path("course_id") String course_id);

    @GET("/statistics/course/{course_id}/workout")
    StatisticsCourseWorkoutEntity getCourseWorkoutStatistics(@Path("course_id") String course_id);

    @GET("/statistics/course/{course_id}/workout/{workout_id}")
    StatisticsWorkoutEntity getWorkoutStatistics(@Path("course_id") String course_id, @Path("workout_id") String workout_id);

    /**
     * Both ids fill path segments, and the PostBody is serialized as the request body by the
     * configured converter.
     */
    @POST("/training/course/{course_id}/workout/{workout_id}")
    Observable<WorkoutProgressEntity> saveCourseProgress(
            @Path("course_id") String course_id,
            @Path("workout_id") String workout_id,
            @Body PostBody body);

    /**
     * limit and offset are primitives, so both are always sent.
     */
    @GET("/workoutInstruction")
    Observable<InstructionEntity[]> getCourseActionList(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Adds a body_parts filter on the same path. Retrofit drops a null query value, so passing
     * null for bodyParts sends the same request as the two-argument form.
     */
    @GET("/workoutInstruction")
    Observable<InstructionEntity[]> getCourseActionList(@Query("limit") int limit, @Query("offset") int offset, @Query("body_parts") String bodyParts);

}

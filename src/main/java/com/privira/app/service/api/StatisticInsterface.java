/*
 * Declares Retrofit 1 upload calls for usage statistics: page opens, course use, mall browsing,
 * reading and leaving the app. Every method posts a list of records as the request body to the
 * root path. The methods differ only in the element type. Each returns ResponseEntity directly, so
 * the call is synchronous and blocks the calling thread.
 */
package com.privira.app.service.api;

import com.privira.app.entity.ResponseEntity;
import com.privira.app.entity.statistic.UserBrowseMallStatistic;
import com.privira.app.entity.statistic.UserLeaveAppStatistic;
import com.privira.app.entity.statistic.UserOpenPageStatistic;
import com.privira.app.entity.statistic.UserReadStatistic;
import com.privira.app.entity.statistic.UserUseCourseStatistic;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;

public interface StatisticInsterface {

    @POST("/")
    public ResponseEntity uploadUserOpenPage(@Body List<UserOpenPageStatistic> entity);

    @POST("/")
    public ResponseEntity uploadUseCourse(@Body List<UserUseCourseStatistic> entity);

    @POST("/")
    public ResponseEntity uploadUseBrowseMall(@Body List<UserBrowseMallStatistic> entity);

    @POST("/")
    public ResponseEntity uploadUserRead(@Body List<UserReadStatistic> entity);

    @POST("/")
    public ResponseEntity uploadUseLeaveApp(@Body List<UserLeaveAppStatistic> entity);

}

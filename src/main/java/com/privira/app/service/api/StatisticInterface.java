/*
 * Posts a raw List of events as the request body, converted by the configured converter, to the
 * base URL root, and returns the reply as an Observable.
 */
package com.privira.app.service.api;

import com.privira.app.entity.ResponseEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface StatisticInterface {

    @POST("/")
    Observable<ResponseEntity> uploadStatistic(@Body List events);

}

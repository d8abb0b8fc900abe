/*
 * Declares one Retrofit GET that passes an app key, a signature, latitude and longitude as
 * strings, and a category as query parameters, and returns a DianpingPOIEntity.
 */
package com.privira.app.service.api;

import com.privira.app.entity.DianpingPOIEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DianpingInterface {

    @GET("/v1/business/find_businesses")
    DianpingPOIEntity getLocation(@Query("appkey") String appkey,
                                  @Query("sign") String sign,
                                  @Query("latitude") String latitude,
                                  @Query("longitude") String longitude,
                                  @Query("category") String category);

}

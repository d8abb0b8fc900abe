/*
 * Queries a location service for nearby places around a latitude and longitude within a city,
 * narrowed by a keyword. The coordinates are kept as strings and forwarded unchanged, together
 * with a fixed category filter.
 */
package com.privira.app.service.request;

import com.privira.app.entity.DianpingPOIEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.DianpingInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Get nearby locations from Dianping
 */
public final class DianpingLocationRequest extends ApiRequest<DianpingPOIEntity> {

    private String latitude;
    private String longitude;
    private String city;
    private String keyword;
    /**
     * A comma-separated list sent as the last argument of getLocation; no constructor sets it, so
     * every request uses the same filter.
     */
    private String categories = "运动健身,小区,商务楼"; // 运动类设施，小区，和商务楼

    public DianpingLocationRequest(String latitude, String longitude, String city, String keyword) {
        super(DianpingPOIEntity.class);
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.keyword = keyword;
    }

    @VodkaRequest.Execution
    public DianpingPOIEntity execute(@ApiRequest.DianpingService DianpingInterface di) throws Exception {
        return di.getLocation(latitude, longitude, city, keyword, categories);
    }
}

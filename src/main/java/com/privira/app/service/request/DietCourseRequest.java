package com.privira.app.service.request;

import com.privira.app.diet.entity.DietCourseResponse;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Get diet course request
 */
public final class DietCourseRequest extends ApiRequest<DietCourseResponse> {

    private String dietId;

    public DietCourseRequest(String dietId) {
        super(DietCourseResponse.class);
        this.dietId = dietId;
    }

    /**
     * The dietId selects the course and is part of the cache key.
     */
    @VodkaRequest.Execution
    public DietCourseResponse execute(@ApiRequest.MallService MallInterface mall) throws Exception {
        return mall.getDietCourse(dietId);
    }

    /**
     * The key includes the dietId, so each course has its own cache entry.
     */
    @Override
    public Object getCacheKey() {
        return "GetDietFoodListRequest:" + dietId;
    }
}

/*
 * Fetches a replacement food for a diet by sending a food id and an alternative id to the mall
 * service and returning its DietFoodResponse. The framework injects the MallInterface into
 * execute, and getCacheKey keeps results apart for each id pair.
 */
package com.privira.app.service.request;

import com.privira.app.diet.entity.DietFoodResponse;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * alternative food request
 */
public final class AlternativeFoodRequest extends ApiRequest<DietFoodResponse> {

    private String foodId;
    private String alternativeId;

    public AlternativeFoodRequest(String foodId, String alternativeId) {
        super(DietFoodResponse.class);
        this.foodId = foodId;
        this.alternativeId = alternativeId;
    }

    @VodkaRequest.Execution
    public DietFoodResponse execute(@ApiRequest.MallService MallInterface mall) throws Exception {
        // The response is returned as received, with no retcode check.
        return mall.getAlterNativeFood(foodId, alternativeId);
    }

    /**
     * The key includes both ids, so each substitution pair uses its own cache entry.
     */
    @Override
    public Object getCacheKey() {
        return "alternativeFood_" + foodId + "_" + alternativeId;
    }
}

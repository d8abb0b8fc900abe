package com.privira.app.service.request;

import com.privira.app.diet.entity.DietFoodResponse;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Execute a food alternative request for extra diet
 */
public final class ExtraAlterNativeFoodRequest extends ApiRequest<DietFoodResponse> {

    private String foodId;

    /**
     * foodId is the extra-diet item whose alternatives are requested.
     */
    public ExtraAlterNativeFoodRequest(String foodId) {
        super(DietFoodResponse.class);
        this.foodId = foodId;
    }

    @VodkaRequest.Execution
    public DietFoodResponse execute(@ApiRequest.MallService MallInterface mall) throws Exception {
        return mall.getExtraAlterNativeFood(foodId);
    }

    /**
     * The key includes the foodId, so each extra-diet item has its own cache entry.
     */
    @Override
    public Object getCacheKey() {
        return "getExtraAlterNativeFood_" + foodId;
    }
}

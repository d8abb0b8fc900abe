/*
 * Loads the food list from the mall service with no parameters and returns the DietFoodResponse as
 * received.
 */
package com.privira.app.service.request;

import com.privira.app.diet.entity.DietFoodResponse;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Execute food list request
 */
public final class MyFoodListRequest extends ApiRequest<DietFoodResponse> {

    public MyFoodListRequest() {
        super(DietFoodResponse.class);
    }

    @VodkaRequest.Execution
    public DietFoodResponse execute(@ApiRequest.MallService MallInterface mall) throws Exception {
        return mall.getMyFoodList();
    }

    @Override
    public Object getCacheKey() {
        // Fixed key, shared by every instance of this request.
        return "GetDietFoodListRequest";
    }
}

/*
 * Asks the mall service to swap the diet food at a given position within a diet and returns the
 * new DietFoodResponse. The diet id and the position are passed through unchanged.
 */
package com.privira.app.service.request;

import com.privira.app.diet.entity.DietFoodResponse;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Change diet food request
 */
public final class ChangeDietRequest extends ApiRequest<DietFoodResponse> {

    private String dietId;
    private int position;

    public ChangeDietRequest(String dietId, int position) {
        super(DietFoodResponse.class);
        this.dietId = dietId;
        this.position = position;
    }

    @VodkaRequest.Execution
    public DietFoodResponse execute(@ApiRequest.MallService MallInterface mall) throws Exception {
        return mall.changeDiet(dietId, position);
    }

    @Override
    public Object getCacheKey() {
        // Fixed string, the same for every instance whatever its dietId or position.
        return "ChangeDietRequest";
    }
}

/*
 * Requests a change of the extra diet entry at one position from the mall service and returns its
 * ExtraDietFoodResponse unchanged.
 */
package com.privira.app.service.request;

import com.privira.app.diet.entity.ExtraDietFoodResponse;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Change extra diet request
 */
public final class ChangeExtraDietRequest extends ApiRequest<ExtraDietFoodResponse> {

    private int extraPosition;

    public ChangeExtraDietRequest(int extraPosition) {
        super(ExtraDietFoodResponse.class);
        this.extraPosition = extraPosition;
    }

    @VodkaRequest.Execution
    public ExtraDietFoodResponse execute(@ApiRequest.MallService MallInterface mall) throws Exception {
        return mall.extraChangeDiet(extraPosition);
    }

    @Override
    public Object getCacheKey() {
        // Fixed key shared by all instances; extraPosition is not part of it.
        return "ChangeExtraDietRequest";
    }
}

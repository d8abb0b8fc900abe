/*
 * Loads the district list from the mall service and returns the array inside the wrapped response,
 * typed for the list-request base class.
 */
package com.privira.app.service.request;

import com.privira.app.entity.DistrictEntity;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Execute a district request
 */
public final class DistrictListRequest extends ApiListRequest<DistrictEntity, DistrictEntity[]> {

    public DistrictListRequest() {
        super(DistrictEntity[].class);
    }

    @VodkaRequest.Execution
    public DistrictEntity[] execute(
            @ApiRequest.MallService MallInterface mall
    ) throws Exception {
        return mall.getDistricts().getList();
    }

    @Override
    public Object getCacheKey() {
        // Constant key: the request takes no arguments, so all instances share one cache entry.
        return "DeleteAddressRequest";
    }
}

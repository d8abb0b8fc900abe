/*
 * Retrieves the address list wrapper from the mall service with no parameters and returns it with
 * no retcode check. One constant cache key covers all instances.
 */
package com.privira.app.service.request;

import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.app.shop.entity.AddressWrap;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * request for address list
 */
public final class GetAddressListRequest extends ApiRequest<AddressWrap> {

    public GetAddressListRequest() {
        super(AddressWrap.class);
    }

    @VodkaRequest.Execution
    public AddressWrap execute(
            @ApiRequest.MallService MallInterface mall
    ) throws Exception {
        return mall.getAddressList();
    }

    @Override
    public Object getCacheKey() {
        return "GetAddressList";
    }
}

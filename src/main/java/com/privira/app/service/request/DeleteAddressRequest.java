package com.privira.app.service.request;

import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.app.shop.entity.BaseResponseJavaEntity;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Execute order address delete request
 */
public final class DeleteAddressRequest extends ApiRequest<BaseResponseJavaEntity> {

    private long addressId;

    /**
     * addressId is a server-side numeric id.
     */
    public DeleteAddressRequest(long addressId) {
        super(BaseResponseJavaEntity.class);
        this.addressId = addressId;
    }

    @VodkaRequest.Execution
    public BaseResponseJavaEntity execute(
            @ApiRequest.MallService MallInterface mall
    ) throws Exception {
        return mall.deleteAddress(addressId);
    }

    /**
     * The key includes the addressId, so deletes of different addresses have their own cache keys.
     */
    @Override
    public Object getCacheKey() {
        return "DeleteAddressRequest:" + addressId;
    }
}

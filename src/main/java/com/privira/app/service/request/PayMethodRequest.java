/*
 * Looks up one payment method by id through the mall service and unwraps the response.
 */
package com.privira.app.service.request;

import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.shop.entity.BaseResponse;
import com.privira.app.shop.entity.PayMethodEntity;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Get pay method
 */
public final class PayMethodRequest extends ApiRequest<PayMethodEntity> {

    private String payMethodId;

    public PayMethodRequest(String payMethodId) {
        super(PayMethodEntity.class);
        this.payMethodId = payMethodId;
    }

    @VodkaRequest.Execution
    public PayMethodEntity execute(@ApiRequest.MallService MallInterface mall) throws Exception {
        // The id is passed through unchanged, including a null id.
        BaseResponse<PayMethodEntity> resp = mall.getPayMethod(payMethodId);
        // Any retcode other than 200 throws a ServiceException carrying the response, so a failed
        // lookup never returns an object.
        if (resp.getRetcode() != 200) {
            throw new ServiceException(resp);
        }
        return resp.getObject();
    }

    @Override
    public Object getCacheKey() {
        // no caching
        return null;
    }
}

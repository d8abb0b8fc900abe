/*
 * Reads the coupon list from the mall service without arguments and unwraps it. A retcode other
 * than 200 becomes a ServiceException.
 */
package com.privira.app.service.request;

import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.shop.entity.BaseResponse;
import com.privira.app.shop.entity.CouponListWrap;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Coupon request
 */
public final class MyCouponRequest extends ApiRequest<CouponListWrap> {

    public MyCouponRequest() {
        super(CouponListWrap.class);
    }

    @VodkaRequest.Execution
    public CouponListWrap execute(@ApiRequest.MallService MallInterface mall) throws Exception {
        BaseResponse<CouponListWrap> resp = mall.myCoupon();
        if (resp.getRetcode() != 200) {
            throw new ServiceException(resp);
        }
        // Reached only when the retcode is 200, so the returned wrapper always comes from an
        // accepted response.
        return resp.getObject();
    }

    @Override
    public Object getCacheKey() {
        // no caching
        return null;
    }
}

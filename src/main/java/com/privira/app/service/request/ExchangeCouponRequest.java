/*
 * Redeems a coupon code through the mall service and returns the resulting coupon. A retcode other
 * than 200 becomes a ServiceException.
 */
package com.privira.app.service.request;

import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.shop.entity.BaseResponse;
import com.privira.app.shop.entity.CouponEntity;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Execute coupon exchange api
 */
public final class ExchangeCouponRequest extends ApiRequest<CouponEntity> {

    /**
     * Package-visible field, set only by the constructor and passed to exchangeCoupon as it is.
     */
    String couponCode;

    public ExchangeCouponRequest(String couponCode) {
        super(CouponEntity.class);
        this.couponCode = couponCode;
    }

    @VodkaRequest.Execution
    public CouponEntity execute(@ApiRequest.MallService MallInterface mall) throws Exception {
        BaseResponse<CouponEntity> resp = mall.exchangeCoupon(couponCode);
        // A failed response is thrown with the full response attached, so getObject is read only
        // when the retcode is 200.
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

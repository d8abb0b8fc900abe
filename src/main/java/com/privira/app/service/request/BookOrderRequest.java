/*
 * Places an order. The order form is serialized to JSON with the shared MallGson instance and sent
 * through the mall service, and the wrapped response is unwrapped into an OrderEntity. A retcode
 * other than 200 becomes a ServiceException instead of a result.
 */
package com.privira.app.service.request;

import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.app.service.misc.MallGson;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.shop.entity.BaseResponse;
import com.privira.app.shop.entity.OrderEntity;
import com.privira.app.shop.entity.OrderFormEntity;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Book order request
 */
public final class BookOrderRequest extends ApiRequest<OrderEntity> {

    private OrderFormEntity orderForm;

    public BookOrderRequest(OrderFormEntity orderForm) {
        super(OrderEntity.class);
        this.orderForm = orderForm;
    }

    @VodkaRequest.Execution
    public OrderEntity execute(@ApiRequest.MallService MallInterface mall) throws Exception {
        // The form travels as one JSON string, so its field names follow MallGson's Gson settings;
        // a null form is serialized by Gson as the text null.
        BaseResponse<OrderEntity> resp = mall.bookOrder(MallGson.INSTANCE.gson.toJson(orderForm));
        // Every retcode except 200 throws with the whole response attached, so getObject is read
        // only from a response with retcode 200.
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

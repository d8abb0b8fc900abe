/*
 * Sends order parameters to the mall's order-confirmation endpoint. It returns the reply's object
 * when retcode is 200 and otherwise throws a ServiceException carrying the reply.
 */
package com.privira.app.service.request;

import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.MallInterface;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.shop.entity.BaseResponse;
import com.privira.app.shop.entity.ToOrderConfirmEntity;
import com.privira.foundation.vodka.VodkaRequest;

import java.util.Map;

public final class ToOrderConfirmRequest extends ApiRequest<ToOrderConfirmEntity> {

    /**
     * Sent as form fields and held by reference, so changes made to the map before execution are
     * what gets sent.
     */
    Map<String,String> orderParams;

    public ToOrderConfirmRequest(Map<String,String> orderParams) {
        super(ToOrderConfirmEntity.class);
        this.orderParams = orderParams;
    }

    @VodkaRequest.Execution
    public ToOrderConfirmEntity execute(@MallService MallInterface service) throws Exception {
        BaseResponse<ToOrderConfirmEntity> response = service.toOrderConfirmView(orderParams);
        if (response.getRetcode() == 200) {
            return response.getObject();
        } else {
            throw new ServiceException(response);
        }
    }

    /**
     * Gives no cache key for this request, unlike ShareTemplateRequest's constant key.
     */
    @Override
    public Object getCacheKey() {
        return null;
    }
}

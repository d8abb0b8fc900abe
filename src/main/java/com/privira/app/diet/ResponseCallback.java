/*
 * Subscriber that, on retcode 200, hands the response's object and then its list to overridable
 * hooks. For any other retcode it reports a ServiceException through onError, which prints the
 * stack trace after the base handling.
 */
package com.privira.app.diet;

import com.privira.app.errors.ActionSubscriber;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.shop.entity.BaseResponse;

public class ResponseCallback<T> extends ActionSubscriber<BaseResponse<T>> {
    @Override
    public final void onNext(BaseResponse<T> baseResponse) {
        if (baseResponse.getRetcode() == 200) {
            onObject(baseResponse.getObject());
            onList(baseResponse.getList());

        } else {
            onError(new ServiceException(baseResponse));
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        e.printStackTrace();
    }

    /**
     * Both hooks run for every success, object first, and do nothing unless overridden.
     */
    public void onList(T[] list) {
    }

    public void onObject(T object) {
    }
}

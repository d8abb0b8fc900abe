/*
 * Subscriber for BaseResponse results. On retcode 200 it calls onSuccess; otherwise it sends a
 * ServiceException to onError. onError shows the service message for a ServiceException and a
 * fixed resource string for any other failure, then prints the stack trace.
 */
package com.privira.app.diet;

import android.content.Context;

import com.privira.app.R;
import com.privira.app.errors.ContextCallback;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.shop.entity.BaseResponse;
import com.privira.app.util.ToastHelper;

public class DietResultCallback<T> extends ContextCallback<BaseResponse<T>> {
    public DietResultCallback(Context context) {
        super(context);
    }

    @Override
    public final void onNext(BaseResponse<T> response) {
        // Any other retcode becomes an error, so a subclass's onSuccess runs only for successful
        // responses.
        if (response.getRetcode() == 200) {
            response.getObject();
            onSuccess();
            response.getList();

        } else {
            onError(new ServiceException(response));
        }
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        if (e instanceof ServiceException) {
            ToastHelper.showToast(context, e.getMessage());
        } else {
            ToastHelper.showToastFromResource(context, R.string.unsubscribe_course_failure);
        }
        e.printStackTrace();
    }

    /**
     * Empty hook for subclasses; the response payload is not passed to it.
     */
    public void onSuccess() {
    }
}

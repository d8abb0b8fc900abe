/*
 * Error handler bound to a BaseActivity that shows the activity's cannot-use-app layout for
 * responses with HTTP status 451, in place of the normal ErrorHandler handling. All other failures
 * go to ErrorHandler.
 */
package com.privira.app.foundation;

import android.content.Context;

import com.privira.app.service.misc.ErrorHandler;
import com.privira.app.service.misc.RetrofitCallException;

public final class ActivityUnavailableErrorHandler extends ErrorHandler {

    final BaseActivity activity;

    public ActivityUnavailableErrorHandler(BaseActivity activity, int resId, Object... objects) {
        super(resId, objects);
        this.activity = activity;
    }

    public ActivityUnavailableErrorHandler(BaseActivity activity, String errorMessage) {
        super(errorMessage);
        this.activity = activity;
    }

    @Override
    public final Context getContext() {
        return activity;
    }

    @Override
    protected final void handleError(RetrofitCallException exception) {
        // Failures without an exception or a response, such as network errors, take the super
        // path.
        if (exception != null && exception.response != null && exception.response.code() == 451) {
            activity.showCannotUseAppLayout();
        } else {
            super.handleError(exception);
        }
    }

}

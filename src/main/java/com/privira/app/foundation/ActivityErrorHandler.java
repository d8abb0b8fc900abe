/*
 * Error handler whose context, used for its messages, is the BaseActivity given at construction;
 * the resource id and format arguments go unchanged to ErrorHandler.
 */
package com.privira.app.foundation;

import android.content.Context;

import com.privira.app.service.misc.ErrorHandler;

public final class ActivityErrorHandler extends ErrorHandler {

    final BaseActivity activity;

    public ActivityErrorHandler(BaseActivity activity, int resId, Object... objects) {
        super(resId, objects);
        this.activity = activity;
    }

    @Override
    public final Context getContext() {
        return activity;
    }

}

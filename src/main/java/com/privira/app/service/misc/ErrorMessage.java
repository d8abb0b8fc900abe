package com.privira.app.service.misc;

import android.content.Context;

import com.privira.app.foundation.FitTimeApplication;

/**
 * Error handler that shows its message with the application context, for callers that hold no
 * screen.
 */
public class ErrorMessage extends ErrorHandler {

    public ErrorMessage(int resId, Object... objects) {
        super(resId, objects);
    }

    @Override
    public Context getContext() {
        return FitTimeApplication.getContext();
    }
}

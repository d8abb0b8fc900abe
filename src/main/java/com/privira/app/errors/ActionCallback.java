/*
 * Turns one Boolean emission into a permission outcome: true calls onGranted, and false calls
 * showPermissionError, which shows a permission-failure toast unless it is overridden.
 */
package com.privira.app.errors;

import com.privira.app.R;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.util.ToastHelper;

public abstract class ActionCallback extends ActionSubscriber {
    @Override
    public final void onNext(Object item) {
        // Unboxing means a null item throws NullPointerException and a non-Boolean item throws
        // ClassCastException.
        if ((Boolean) item) {
            onGranted();
        } else {
            showPermissionError();
        }
    }

    public abstract void onGranted();

    public void showPermissionError() {
        ToastHelper.showToastFromResource(FitTimeApplication.getContext(), R.string.error_permission_failed);
    }
}

/*
 * Shows short toasts and silently skips them when the given context is null.
 */
package com.privira.app.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.privira.app.foundation.FitTimeApplication;

public final class ToastHelper {

    public static void showToastFromResource(Context context, @StringRes int msgId) {
        // The text is resolved through the application context, not the given one, which is used
        // only to display the toast.
        showToast(context, FitTimeApplication.getContext().getString(msgId));
    }

    public static void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}

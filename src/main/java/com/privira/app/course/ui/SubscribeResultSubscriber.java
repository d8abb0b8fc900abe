/*
 * Shows a success toast when a subscription request emits, then runs the optional onSuccess
 * action.
 */
package com.privira.app.course.ui;

import android.content.Context;

import com.privira.app.R;
import com.privira.app.errors.ContextCallback;
import com.privira.app.util.ToastHelper;

final class SubscribeResultSubscriber extends ContextCallback {
    final Runnable onSuccess;

    SubscribeResultSubscriber(Context context, Runnable onSuccess) {
        super(context);
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onNext(Object result) {
        ToastHelper.showToastFromResource(this.context, R.string.subscribe_success);
        // onSuccess may be null, and then only the toast is shown.
        if (this.onSuccess != null) {
            this.onSuccess.run();
        }
    }
}

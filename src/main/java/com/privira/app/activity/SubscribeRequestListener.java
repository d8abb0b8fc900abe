/*
 * Callback for subscribing to a course from the schedule screen: on success it hides the subscribe
 * control, refreshes the menu and the list, shows a success toast and closes the screen with
 * RESULT_OK.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.privira.app.R;
import com.privira.app.errors.ContextCallback;
import com.privira.app.errors.ErrorHandler;
import com.privira.app.errors.ResourceErrorMessage;
import com.privira.app.util.ToastHelper;

import java.util.HashMap;

final class SubscribeRequestListener extends ContextCallback {

    final CourseScheduleActivity activity;

    SubscribeRequestListener(CourseScheduleActivity activity, Context context, String name) {
        super(context, name, false, false);
        this.activity = activity;
    }

    @Override
    public final void onNext(Object course) {
        this.activity.subscribeView.setVisibility(View.GONE);
        this.activity.invalidateOptionsMenu();
        ToastHelper.showToast(this.activity.activity, this.activity.getString(R.string.subscribe_success));
        HashMap<String, Object> params = new HashMap<>();
        if (this.activity.course != null) {
            params.put("course", this.activity.course.name());
        }
        this.activity.getAdapter().notifyDataSetChanged();
        this.activity.invalidateOptionsMenu();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public final synchronized ErrorHandler getErrorHandler() {
        // A 409 status goes to AlreadySubscribedError, which also closes the screen with
        // RESULT_OK, so a repeat subscription ends the same way as a new one.
        ErrorHandler handler = new ErrorHandler().setStatusHandler(409, new AlreadySubscribedError(this));
        // Every other failure falls back to the subscribe_failure message, and a new handler is
        // built on each call.
        handler.fallback = new ResourceErrorMessage(R.string.subscribe_failure);
        return handler;
    }
}

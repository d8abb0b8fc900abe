/*
 * Reports the result of a course subscribe call. Success refreshes the subscription state,
 * rebuilds the options menu and shows a success toast; an error shows a failure toast.
 */
package com.privira.app.activity;

import android.content.Context;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.errors.ContextCallback;

final class SubscribeCallback extends ContextCallback {
    final CourseDetailSingleActivity activity;

    SubscribeCallback(CourseDetailSingleActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable throwable) {
        Toast.makeText(this.activity.activity,
                this.activity.getString(R.string.subscribe_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onNext(Object result) {
        this.activity.refreshSubscribeState();
        // The menu is invalidated so its items are rebuilt for the new subscription state.
        this.activity.invalidateOptionsMenu();
        Toast.makeText(this.activity.activity,
                this.activity.getString(R.string.subscribe_success), Toast.LENGTH_SHORT).show();
    }
}

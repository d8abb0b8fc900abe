/*
 * Callback that takes the emitted Intent for a non-schedule course, starts it and closes the
 * schedule screen with RESULT_OK, so the new screen replaces the schedule screen.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privira.app.errors.ContextCallback;

final class StartActivityCallback extends ContextCallback {

    final ScheduleCourseCallback parent;

    StartActivityCallback(ScheduleCourseCallback parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public final void onNext(Object payload) {
        Intent intent = (Intent) payload;
        this.parent.scheduleActivity.startActivity(intent);
        this.parent.scheduleActivity.setResult(Activity.RESULT_OK);
        this.parent.scheduleActivity.finish();
    }
}

/*
 * Error message for a subscribe request, built on the has_subscribed string resource, that treats
 * its status as a success and closes the schedule screen with RESULT_OK.
 */
package com.privira.app.activity;

import android.app.Activity;

import com.privira.app.R;
import com.privira.app.errors.ResourceErrorMessage;

final class AlreadySubscribedError extends ResourceErrorMessage {

    final SubscribeRequestListener parent;

    AlreadySubscribedError(SubscribeRequestListener parent) {
        super(R.string.has_subscribed);
        this.parent = parent;
    }

    @Override
    public final boolean handleStatus(int status, retrofit2.adapter.rxjava.HttpException exception) {
        this.parent.activity.setResult(Activity.RESULT_OK);
        this.parent.activity.finish();
        // The result is set and finish is called before the base handling runs, so the caller
        // still gets RESULT_OK, and the base result is returned unchanged.
        return super.handleStatus(status, exception);
    }
}

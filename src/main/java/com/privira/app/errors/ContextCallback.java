/*
 * Request subscriber that shows a progress dialog while a request runs. onStart posts a show
 * message to a ProgressHandler, and onFinish posts a dismiss message, which comes from
 * ActionSubscriber on completion or error. Cancelling the dialog calls onCancelled, which
 * unsubscribes.
 */
package com.privira.app.errors;

import android.content.Context;

import com.privira.app.R;

public abstract class ContextCallback<T> extends RequestCallback<T> implements CancelListener {
    private ProgressHandler progressHandler;
    public Context context;

    public ContextCallback(Context context) {
        // Uses the in_action string as the dialog text; the chained constructor makes the dialog
        // cancelable.
        this(context, context.getString(R.string.in_action));
    }

    private ContextCallback(Context context, String message) {
        this(context, message, true, false);
    }

    public ContextCallback(Context context, String message, boolean cancelable, boolean canceledOnTouchOutside) {

        this.context = context;

        // the dialog is never canceled by touching outside of it
        progressHandler = new ProgressHandler(context, this, message, cancelable, false);
    }

    @Override
    public final void onStart() {
        if (progressHandler != null) {
            // onStart posts a message instead of touching the dialog, so it can run on any thread;
            // the handler shows the dialog on its own looper thread.
            progressHandler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public final void onFinish() {
        if (progressHandler != null) {
            progressHandler.obtainMessage(2).sendToTarget();
            // Dropping the handler turns later onStart and onFinish calls into no-ops.
            progressHandler = null;
        }
    }

    @Override
    public void onCancelled() {
        // A user cancel of the dialog arrives here through ProgressCancelListener; unsubscribing
        // detaches this subscriber from the running request.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}

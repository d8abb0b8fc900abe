/*
 * Relays a user cancel of the progress dialog to the handler's CancelListener, which unsubscribes
 * the request when that listener is a ContextCallback.
 */
package com.privira.app.errors;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ProgressHandler handler;

    ProgressCancelListener(ProgressHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        handler.cancelCallback.onCancelled();
    }
}

/*
 * Bridges Picasso's Callback to a LoadCallback, forwarding success and error. A null callback
 * makes both no-ops.
 */
package com.privira.app.util;

final class LoadCallbackAdapter implements com.squareup.picasso.Callback {

    final LoadCallback callback;

    LoadCallbackAdapter(LoadCallback object) {
        callback = object;
    }

    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onLoadSuccess();
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onLoadFailed();
        }
    }

}

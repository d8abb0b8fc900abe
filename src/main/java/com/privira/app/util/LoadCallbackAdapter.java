package com.privira.app.util;

/**
 * Bridges the request callback to LoadCallback; a null callback is tolerated in both methods.
 */
final class LoadCallbackAdapter implements com.b.a.m {

    final LoadCallback callback;

    LoadCallbackAdapter(LoadCallback object) {
        callback = object;
    }

    @Override
    public final void a() {
        if (callback != null) {
            callback.onLoadFailed();
        }
    }

    @Override
    public final void b() {
        if (callback != null) {
            callback.onLoadFailed();
        }
    }

}

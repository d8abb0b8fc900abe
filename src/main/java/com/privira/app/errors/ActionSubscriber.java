package com.privira.app.errors;

import android.support.annotation.CallSuper;

import rx.w;

public abstract class ActionSubscriber<T> extends w<T> {
    private Throwable error;

    @Override
    @CallSuper
    public final void l_() {
        onFinish();
    }

    @Override
    @CallSuper
    public void b(Throwable throwable) {
        // The error is stored before onFinish runs, so hasError() already returns true inside it.
        this.error = throwable;
        throwable.printStackTrace();
        onFinish();
    }

    public final boolean hasError() {
        return error != null;
    }

    public void onFinish() {
    }

    @Override
    public void a_(T item) {
    }

    @Override
    public void g_() {
    }
}

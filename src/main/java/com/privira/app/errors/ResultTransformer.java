package com.privira.app.errors;

import rx.w;

public final class ResultTransformer<T> implements rx.m {
    final rx.c.b_2<Throwable> errorAction;

    /**
     * Wraps the downstream subscriber so errors go to errorAction instead.
     */
    @Override
    public final Object a(Object o) {
        w subscriber = (w) o;
        return new OnErrorSubscriber(this, subscriber, subscriber);
    }

    public ResultTransformer(rx.c.b_2<Throwable> errorAction) {
        this.errorAction = errorAction;
    }
}

/*
 * Operator for lift that wraps each downstream subscriber in an OnErrorSubscriber, which diverts
 * that subscriber's errors to the given errorAction.
 */
package com.privira.app.errors;

import rx.Subscriber;

public final class ResultTransformer<T> implements rx.Observable.Operator {
    final rx.functions.Action1<Throwable> errorAction;

    @Override
    public final Object call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        return new OnErrorSubscriber(this, subscriber, subscriber);
    }

    public ResultTransformer(rx.functions.Action1<Throwable> errorAction) {
        this.errorAction = errorAction;
    }
}

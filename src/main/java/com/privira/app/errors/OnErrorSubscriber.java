/*
 * Wraps a downstream subscriber so items and completion pass through, while errors go only to the
 * operator's errorAction.
 */
package com.privira.app.errors;

import rx.Subscriber;

final class OnErrorSubscriber extends Subscriber {
    final ResultTransformer operator;
    final Subscriber downstream;

    OnErrorSubscriber(ResultTransformer operator, Subscriber subscriber, Subscriber delegate) {
        // Passing the subscriber to super shares its subscription list, so unsubscribing either
        // one unsubscribes both.
        super(subscriber);
        this.operator = operator;
        this.downstream = delegate;
    }

    @Override
    public final void onNext(Object item) {
        downstream.onNext(item);
    }

    @Override
    public final void onError(Throwable throwable) {
        operator.errorAction.call(throwable);
    }

    @Override
    public final void onCompleted() {
        downstream.onCompleted();
    }
}

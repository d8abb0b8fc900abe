package com.privira.app.errors;

import rx.Subscriber;
import rx.Subscription;

/**
 * Stateless RequestManager that hands the observable and subscriber straight to Observable.subscribe.
 */
public final class SubscribeComposer implements RequestManager {
    @Override
    public final <T> Subscription subscribe(rx.Observable<T> observable, Subscriber<T> subscriber) {
        return observable.subscribe(subscriber);
    }
}

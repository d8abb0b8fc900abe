package com.privira.app.errors;

import rx.Subscriber;
import rx.Subscription;

/**
 * Hides how an observable is subscribed and returns the resulting Subscription.
 */
public interface RequestManager {
    <T> Subscription subscribe(rx.Observable<T> observable, Subscriber<T> subscriber);
}

package com.privira.app.errors;

import rx.w;
import rx.x;

/**
 * Strategy for connecting an observable to a subscriber.
 */
public interface RequestManager {
    <T> x compose(rx.k<T> observable, w<T> subscriber);
}

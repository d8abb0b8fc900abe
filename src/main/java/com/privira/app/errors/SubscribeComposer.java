package com.privira.app.errors;

import rx.w;
import rx.x;

/**
 * Stateless RequestManager that hands the observable and subscriber straight to rx.k.a.
 */
public final class SubscribeComposer implements RequestManager {
    @Override
    public final <T> x compose(rx.k<T> observable, w<T> subscriber) {
        return rx.k.a(subscriber, observable);
    }
}

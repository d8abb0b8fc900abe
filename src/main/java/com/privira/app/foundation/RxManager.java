package com.privira.app.foundation;

import android.content.Context;

import com.privira.app.request.RequestManager;

/**
 * Tracks request subscriptions for one lifecycle so that destroy() can release all of them
 * together.
 */
public final class RxManager implements LifecycleComponent, RequestManager {

    private static rx.n scheduler = new SchedulerTransformer();

    private rx.i.c_2 subscriptions;

    @Override
    public final void attach(Context context) {
        // A fresh container is made on each attach, so attach must run before subscribe or
        // destroy.
        subscriptions = new rx.i.c_2();
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void destroy() {
        subscriptions.d_();
    }

    @Override
    public final <T> rx.x subscribe(rx.k<T> observable, rx.w<T> subscriber) {
        // Every observable is put through the shared scheduler transform before it is subscribed.
        rx.x subscription = rx.k.a(subscriber, observable.a(scheduler));
        subscriptions.a(subscription);
        return subscription;
    }

}

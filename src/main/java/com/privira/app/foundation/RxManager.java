/*
 * Lifecycle component that runs observables through the shared scheduler transform and keeps their
 * subscriptions. attach creates the collection, subscribe adds to it, and destroy unsubscribes all
 * of them.
 */
package com.privira.app.foundation;

import android.content.Context;

import com.privira.app.errors.RequestManager;

public final class RxManager implements LifecycleComponent, RequestManager {

    private static rx.Observable.Transformer scheduler = new SchedulerTransformer();

    private rx.subscriptions.CompositeSubscription subscriptions;

    @Override
    public final void attach(Context context) {
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void destroy() {
        subscriptions.unsubscribe();
    }

    @Override
    public final <T> rx.Subscription subscribe(rx.Observable<T> observable, rx.Subscriber<T> subscriber) {
        rx.Subscription subscription = observable.compose(scheduler).subscribe(subscriber);
        // Must follow attach, which creates subscriptions; after destroy, RxJava unsubscribes
        // anything added here at once.
        subscriptions.add(subscription);
        return subscription;
    }

}

/*
 * Base RxJava subscriber that sends both terminal events into one onFinish hook and remembers
 * whether the stream ended with an error.
 */
package com.privira.app.errors;

import android.support.annotation.CallSuper;

import rx.Subscriber;

public abstract class ActionSubscriber<T> extends Subscriber<T> {
    private Throwable error;

    @Override
    @CallSuper
    public void onCompleted() {
        onFinish();
    }

    @Override
    @CallSuper
    public void onError(Throwable throwable) {
        // Stored so hasError reports true after a failed stream; onFinish then runs for errors and
        // completion alike.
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
    public void onNext(T item) {
    }

    @Override
    public void onStart() {
    }
}

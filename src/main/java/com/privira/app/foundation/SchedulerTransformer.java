/*
 * Shared transform that subscribes an observable on the IO scheduler and delivers its results on
 * the Android main thread.
 */
package com.privira.app.foundation;

final class SchedulerTransformer implements rx.Observable.Transformer {

    @Override
    public final Object call(Object input) {
        return ((rx.Observable) input).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}

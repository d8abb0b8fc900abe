/*
 * Logs the outcome of a saveRead pipeline: on success the emitted value, which SaveReadFunction
 * returns as the saved JSON, and on failure the error message; completion does nothing.
 */
package com.privira.app.util.statistic;

import android.util.Log;

import rx.Subscriber;

final class SaveLogSubscriber extends Subscriber {

    final StatisticUploader owner;

    SaveLogSubscriber(StatisticUploader owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onNext(Object o) {
        Log.i(StatisticUploader.logTag, "save success json = " + o);
    }

    @Override
    public final void onError(Throwable e) {
        Log.i(StatisticUploader.logTag, "save fail  " + e.getMessage());
    }
}

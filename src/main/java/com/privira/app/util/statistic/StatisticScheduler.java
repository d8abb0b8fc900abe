/*
 * Subscribes each observable on the io scheduler and delivers its results on the Android main
 * thread. Every callback the uploader schedules, including the preference commits inside them,
 * therefore runs on the main thread.
 */
package com.privira.app.util.statistic;

import com.privira.app.errors.RequestManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class StatisticScheduler implements RequestManager {

    final StatisticUploader owner;

    StatisticScheduler(StatisticUploader uploader) {
        owner = uploader;
    }

    @Override
    public final <T> Subscription subscribe(Observable<T> o, Subscriber<T> s) {
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s);
    }
}

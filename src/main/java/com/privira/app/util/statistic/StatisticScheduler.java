package com.privira.app.util.statistic;

import com.privira.app.request.RequestManager;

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
    public final <T> Subscription execute(Observable<T> o, Subscriber<T> s) {
        return Observable.a(s, o.c(Schedulers.c()).b(AndroidSchedulers.mainThread()));
    }
}

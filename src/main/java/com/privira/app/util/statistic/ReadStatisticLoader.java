/*
 * Fills the given list from the stored read keys and returns an observable that emits the list
 * only if it ended up non-empty. The inner stream has no scheduler, so loading runs synchronously
 * inside call and the list is complete before it is wrapped.
 */
package com.privira.app.util.statistic;

import com.privira.app.entity.statistic.BaseStatistic;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public final class ReadStatisticLoader implements Func1 {

    final StatisticUploader uploader;

    public ReadStatisticLoader(StatisticUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final Object call(Object o) {
        final ArrayList<BaseStatistic> list = (ArrayList<BaseStatistic>) o;
        //用read包装类进行取值上传
        Observable.from(uploader.loadReadKeys())
                .filter(new SizeLimitFilter(this, list)).subscribe(new ReadRecordAction(this, list));

        return Observable.just((Object) list).filter(new NonEmptyFilter(this));
    }
}

/*
 * Maps each statistic to its key; it dereferences the item, so it relies on HasKeyFilter running
 * first to drop nulls.
 */
package com.privira.app.util.statistic;

import com.privira.app.entity.statistic.BaseStatistic;

import rx.functions.Func1;

final class KeyMapper implements Func1 {

    final StatisticUploader owner;

    KeyMapper(StatisticUploader owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object o) {
        return ((BaseStatistic)o).getKey();
    }
}

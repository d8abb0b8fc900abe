/*
 * Predicate that passes a batch only when it is a non-null list with at least one entry, so an
 * empty load emits nothing downstream.
 */
package com.privira.app.util.statistic;

import com.privira.app.entity.statistic.BaseStatistic;

import java.util.ArrayList;

import rx.functions.Func1;

final class NonEmptyFilter implements Func1 {

    final ReadStatisticLoader owner;

    NonEmptyFilter(ReadStatisticLoader owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object o) {
        return o != null && ((ArrayList<BaseStatistic>)o).size() > 0;
    }
}

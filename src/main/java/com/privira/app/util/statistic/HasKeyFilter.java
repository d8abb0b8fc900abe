/*
 * Predicate for a record stream that lets through only non-null statistics with a non-empty key,
 * so later steps can read the key without null checks.
 */
package com.privira.app.util.statistic;

import android.text.TextUtils;

import com.privira.app.entity.statistic.BaseStatistic;

import rx.functions.Func1;

final class HasKeyFilter implements Func1 {

    final StatisticUploader owner;

    HasKeyFilter(StatisticUploader owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object o) {
        BaseStatistic s = (BaseStatistic)o;
        return s != null && !TextUtils.isEmpty(s.getKey());
    }
}

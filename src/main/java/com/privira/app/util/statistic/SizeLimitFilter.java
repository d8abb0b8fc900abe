/*
 * Limits how many stored records one load pass reads. The size is checked before each add, so
 * sizes 0 through 10 pass and a batch can reach 11 records.
 */
package com.privira.app.util.statistic;

import java.util.ArrayList;

import rx.functions.Func1;

final class SizeLimitFilter implements Func1 {

    final ReadStatisticLoader loader;

    final ArrayList readList;

    SizeLimitFilter(ReadStatisticLoader loader, ArrayList readList) {
        this.loader = loader;
        this.readList = readList;
    }

    @Override
    public final Object call(Object o) {
        return readList.size() <= 10;
    }
}

package com.privira.app.foundation;

/**
 * Applies one fixed pair of schedulers to an observable, so callers do not set threading
 * themselves.
 */
final class SchedulerTransformer implements rx.n {

    @Override
    public final Object a(Object input) {
        return ((rx.k) input).c(rx.g.a_2.c()).b(rx.a.b.a_2.a());
    }
}

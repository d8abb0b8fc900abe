package com.privira.app.service;

/**
 * Ignores its input and supplies the result of FitTimeRequests.getBlackList().
 */
final class BlackListReloader implements rx.functions.Func1 {

    BlackListReloader() {
    }

    @Override
    public final Object call(final Object ignored) {
        return FitTimeRequests.getBlackList();
    }
}

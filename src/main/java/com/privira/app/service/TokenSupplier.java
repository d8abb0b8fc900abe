package com.privira.app.service;

/**
 * Ignores its input and supplies the result of FitTimeRequests.getBlackList2().
 */
final class TokenSupplier implements rx.c.f {

    TokenSupplier() {
    }

    @Override
    public final Object a(final Object ignored) {
        return FitTimeRequests.getBlackList2();
    }
}

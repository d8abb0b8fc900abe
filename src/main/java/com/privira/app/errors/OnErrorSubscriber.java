package com.privira.app.errors;

import rx.w;

final class OnErrorSubscriber extends w {
    final ResultTransformer operator;
    final w downstream;

    OnErrorSubscriber(ResultTransformer operator, w subscriber, w delegate) {
        super(subscriber);
        this.operator = operator;
        this.downstream = delegate;
    }

    @Override
    public final void a_(Object item) {
        downstream.a_(item);
    }

    /**
     * Errors go to the operator's errorAction and never reach downstream.
     */
    @Override
    public final void b(Throwable throwable) {
        operator.errorAction.a(throwable);
    }

    @Override
    public final void l_() {
        downstream.l_();
    }
}

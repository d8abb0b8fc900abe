package com.privira.app.errors;

/**
 * Error action that only prints the stack trace.
 */
public final class MainThreadScheduler implements rx.c.b_2<Throwable> {
    @Override
    public final void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}

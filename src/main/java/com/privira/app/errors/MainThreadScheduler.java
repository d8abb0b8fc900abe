/*
 * Error action that only prints the throwable's stack trace.
 */
package com.privira.app.errors;

public final class MainThreadScheduler implements rx.functions.Action1<Throwable> {
    @Override
    public final void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}

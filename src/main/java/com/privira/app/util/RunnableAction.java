/*
 * Runs the wrapped action once sign-in succeeds; cancellation is ignored.
 */
package com.privira.app.util;

final class RunnableAction extends LoginCallback {

    final Runnable action;

    RunnableAction(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onSignedIn() {
        action.run();
    }
}

/*
 * Handles a 404 reply to the profile request by calling the sign-in activity's startPerfectInfo,
 * then returns true.
 */
package com.privira.app.activity;

import com.privira.app.service.misc.ServiceCallback;

final class SignInRetryListener implements ServiceCallback {

    final SignInActivity activity;

    SignInRetryListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handle() {
        activity.startPerfectInfo();
        return true;
    }

}

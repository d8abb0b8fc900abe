/*
 * Drives the resend countdown. Each run refreshes the label through canResend and, while resending
 * is still blocked, posts itself again one second later on the label view; removing pending copies
 * first keeps a single scheduled run.
 */
package com.privira.app.fragment.account;

final class CountdownRunnable implements Runnable {
    final PhoneVerifyFragment fragment;

    CountdownRunnable(PhoneVerifyFragment phoneVerifyFragment) {
        fragment = phoneVerifyFragment;
    }

    @Override
    public final void run() {
        if (!fragment.canResend() && fragment.verificationCodeStateView != null) {
            fragment.verificationCodeStateView.removeCallbacks(this);
            fragment.verificationCodeStateView.postDelayed(this, 1000);
        }
    }
}

/*
 * Register button of the unregistered-number dialog. It replaces the sign-in screen in the
 * container with a new SignUpFragment and adds the step to the back stack, so Back returns to
 * sign-in.
 */
package com.privira.app.fragment.account;

import android.app.FragmentTransaction;
import android.content.DialogInterface;

import com.privira.app.R;
import com.privira.app.util.FragmentTransitions;

final class RegisterNowListener implements DialogInterface.OnClickListener {
    final UnregisteredCallback callback;

    RegisterNowListener(UnregisteredCallback unregisteredCallback) {
        callback = unregisteredCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SignUpFragment signUpFragment = SignUpFragment.newInstance();
        FragmentTransaction beginTransaction = callback.fragment.getFragmentManager().beginTransaction();
        FragmentTransitions.applyTransitions(beginTransaction, callback.fragment, signUpFragment);
        beginTransaction.replace(R.id.container, signUpFragment, SignUpFragment.TAG);
        beginTransaction.addToBackStack(SignUpFragment.TAG);
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state.
        beginTransaction.commitAllowingStateLoss();
    }
}

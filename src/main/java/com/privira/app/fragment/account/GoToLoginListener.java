/*
 * Dialog button handler that replaces the sign-up screen with a new sign-in screen in the shared
 * container. It reaches the hosting fragment through the callback that built the dialog.
 */
package com.privira.app.fragment.account;

import android.app.FragmentTransaction;
import android.content.DialogInterface;

import com.privira.app.R;
import com.privira.app.util.FragmentTransitions;

final class GoToLoginListener implements DialogInterface.OnClickListener {
    final PhoneRegisteredCallback owner;

    GoToLoginListener(PhoneRegisteredCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SignInFragment fragment = SignInFragment.newInstance();
        FragmentTransaction transaction = owner.owner.getFragmentManager().beginTransaction();
        FragmentTransitions.applyTransitions(transaction, owner.owner, fragment);
        transaction.replace(R.id.container, fragment, SignInFragment.TAG);
        // Adding the transaction to the back stack lets the back key return to the sign-up screen.
        transaction.addToBackStack(SignInFragment.TAG);
        transaction.commit();
    }
}

/*
 * Opens the phone-binding screen when the bind-phone dialog is confirmed. It does nothing if a
 * BindPhoneFragment is already present, so repeated taps do not add it twice.
 */
package com.privira.app.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;

import com.privira.app.R;
import com.privira.app.fragment.account.BindPhoneFragment;
import com.privira.app.fragment.account.SignInFragment;
import com.privira.app.util.FragmentTransitions;

final class ReplaceFragmentClickListener implements DialogInterface.OnClickListener {

    final BindPhoneRequestListener listener;

    ReplaceFragmentClickListener(BindPhoneRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(listener.activity.getFragmentManager().findFragmentByTag(BindPhoneFragment.TAG) == null) {
            FragmentManager fm = listener.activity.getFragmentManager();
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry at once,
            // before the new fragment is added.
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The outgoing fragment is looked up by the name of the top remaining entry, or by
            // SignInFragment.TAG when the stack is empty. It is handed to the transitions helper
            // together with the incoming fragment.
            String tag = fm.getBackStackEntryCount() > 0 ? fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName() : SignInFragment.TAG;
            Fragment prevFragment = fm.findFragmentByTag(tag);

            FragmentTransaction fmt = listener.activity.getFragmentManager().beginTransaction();
            BindPhoneFragment fragment = BindPhoneFragment.newInstance();
            FragmentTransitions.applyTransitions(fmt, prevFragment, fragment);
            fmt.replace(R.id.container, fragment, BindPhoneFragment.TAG);
            fmt.commit();
        }
    }

}

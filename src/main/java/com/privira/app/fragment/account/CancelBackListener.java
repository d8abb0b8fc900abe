/*
 * Negative button of the leave-verification dialog. It pops the fragment back stack when the stack
 * has entries and finishes the hosting activity when it is empty, so either way the user leaves
 * the verification screen.
 */
package com.privira.app.fragment.account;

import android.content.DialogInterface;

final class CancelBackListener implements DialogInterface.OnClickListener {
    final PhoneVerifyFragment fragment;

    CancelBackListener(PhoneVerifyFragment phoneVerifyFragment) {
        fragment = phoneVerifyFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (fragment.getFragmentManager().getBackStackEntryCount() != 0) {
            fragment.getFragmentManager().popBackStack();
        } else {
            fragment.getActivity().finish();
        }
    }
}

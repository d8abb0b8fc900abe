/*
 * Country picker dialog handler: the tapped index selects the country on the sign-in screen, and
 * the phone field is then fully selected and focused for entry.
 */
package com.privira.app.fragment.account;

import android.content.DialogInterface;

final class SceneChoiceListener implements DialogInterface.OnClickListener {
    final SignInFragment owner;

    SceneChoiceListener(SignInFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.selectCountry(which);
        owner.phoneInput.setSelection(0, owner.phoneInput.getText().length());
        owner.phoneInput.requestFocus();
    }

}

/*
 * Switches the sign-in password field between masked and visible text when the password toggle
 * changes, and keeps the caret where it was.
 */
package com.privira.app.fragment.account;

import android.text.InputType;
import android.widget.CompoundButton;

import com.privira.app.R;

final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SignInFragment owner;

    PasswordToggleListener(SignInFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the password toggle is handled; changes from any other button using this listener
        // are ignored.
        switch (buttonView.getId()) {
            case R.id.password_toggle: {
                // Switching the input type resets the cursor, so restore it afterwards
                final int selectionStart = owner.passwordInput.getSelectionStart();
                // Checked shows the characters; unchecked restores the masked password variation.
                if (isChecked) {
                    owner.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    owner.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                owner.passwordInput.setSelection(selectionStart);
            }
            break;
        }

    }

}

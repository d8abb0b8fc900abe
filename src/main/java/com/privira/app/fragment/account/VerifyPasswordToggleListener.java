/*
 * Shows or hides the password in PhoneVerifyFragment when the toggle checkbox changes, switching
 * the field between visible text input and masked password input.
 */
package com.privira.app.fragment.account;

import android.text.InputType;
import android.widget.CompoundButton;

import com.privira.app.R;

final class VerifyPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PhoneVerifyFragment fragment;

    VerifyPasswordToggleListener(PhoneVerifyFragment phoneVerifyFragment) {
        fragment = phoneVerifyFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.password_toggle:
                // The cursor position is saved before the input type changes and put back
                // afterwards, so the caret stays where the user left it.
                int selectionStart = fragment.passwordInput.getSelectionStart();
                if (isChecked) {
                    fragment.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    fragment.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                fragment.passwordInput.setSelection(selectionStart);
                break;
        }
    }
}

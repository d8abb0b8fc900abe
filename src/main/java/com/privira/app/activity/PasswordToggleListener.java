/*
 * Shows or hides the new-password text when the password toggle is checked or unchecked, keeping
 * the cursor where it was.
 */
package com.privira.app.activity;

import android.text.InputType;
import android.widget.CompoundButton;

import com.privira.app.R;

final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePasswordActivity activity;

    PasswordToggleListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView,
        boolean isChecked) {
        // Only the password_toggle button is handled; other buttons do nothing.
        switch (buttonView.getId()) {
            case R.id.password_toggle:
                // The cursor is read before the input type changes and put back afterwards, so
                // switching visibility does not move it.
                int i = this.activity.newPasswordInput.getSelectionStart();
                if (isChecked) {
                    this.activity.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    this.activity.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                this.activity.newPasswordInput.setSelection(i);
                break;
        }
    }
}

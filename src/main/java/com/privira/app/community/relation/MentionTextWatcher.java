/*
 * Watches the mention field for a single typed "@" and, through the login helper, opens the picker
 * with that "@" recorded as the range to replace.
 */
package com.privira.app.community.relation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.privira.app.util.LoginHelper;

final class MentionTextWatcher implements TextWatcher {

    final MentionInputHelper owner;

    MentionTextWatcher(MentionInputHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only one character inserted with nothing replaced counts, so pasting "@a" gives count 2
        // and is ignored.
        if (count == 1 && before <= 0) {
            CharSequence inserted = s.subSequence(start, start + count);
            if (TextUtils.equals(inserted, "@")) {
                // Example: an "@" typed at 3 stores the range 3 to 4.
                owner.selectionStart = start;
                owner.selectionEnd = start + count;
                LoginHelper.runIfLoggedIn(owner.fragmentManager, new MentionPickerRunnable(this));
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Nothing
    }
}

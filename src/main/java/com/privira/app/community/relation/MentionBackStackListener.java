/*
 * Waits for the mention picker to leave the back stack, then stops listening and shows the
 * keyboard on the edit field again.
 */
package com.privira.app.community.relation;

import android.support.v4.app.FragmentManager;

final class MentionBackStackListener implements FragmentManager.OnBackStackChangedListener {
    final MentionInputHelper owner;
    final int backStackCount;

    MentionBackStackListener(MentionInputHelper owner, int backStackCount) {
        this.owner = owner;
        this.backStackCount = backStackCount;
    }

    @Override
    public final void onBackStackChanged() {
        // Example: the stack held 0 entries before the picker and 1 with it, so popping back to 0
        // fires this once.
        if (owner.fragmentManager.getBackStackEntryCount() <= backStackCount) {
            owner.fragmentManager.removeOnBackStackChangedListener(this);
            owner.editText.post(new ShowKeyboardOnBackRunnable(owner));
        }
    }
}

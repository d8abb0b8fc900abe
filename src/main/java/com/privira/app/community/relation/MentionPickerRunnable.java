/*
 * Runnable handed to the login helper that opens the mention picker on the watcher's helper.
 */
package com.privira.app.community.relation;

final class MentionPickerRunnable implements Runnable {
    final MentionTextWatcher owner;

    MentionPickerRunnable(MentionTextWatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.showPicker();
    }
}

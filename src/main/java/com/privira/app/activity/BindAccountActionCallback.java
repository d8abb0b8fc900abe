/*
 * Completion callback for a bind-account action: when it is done, it refreshes the binding state
 * on BindAccountActivity and then reloads the account.
 */
package com.privira.app.activity;

import com.privira.app.binding.ActionCallback;

final class BindAccountActionCallback implements ActionCallback {
    BindAccountActionCallback(BindAccountActivity activity) {
        this.activity = activity;
    }

    final BindAccountActivity activity;

    @Override
    public void onDone() {
        BindAccountActivity.refreshBindingState(activity);
        activity.reloadAccount();
    }
}

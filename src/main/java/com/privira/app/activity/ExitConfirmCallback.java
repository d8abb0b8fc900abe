package com.privira.app.activity;

import com.privira.app.util.BackPressState;

/**
 * A confirmed exit leaves through the default back handling of the main screen.
 */
final class ExitConfirmCallback implements BackPressState.ExitCallback {

    final NewMainActivity activity;

    ExitConfirmCallback(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExitConfirmed() {
        NewMainActivity.exitOnBackPressed(activity);
    }
}

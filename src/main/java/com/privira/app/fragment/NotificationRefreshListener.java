/*
 * Refresh controller for NotificationFragment. onFinished calls NotificationFragment.reload with
 * the fragment. onCancelled keeps RefreshController's inherited behaviour.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;

final class NotificationRefreshListener extends RefreshController {
    final NotificationFragment fragment;

    NotificationRefreshListener(NotificationFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        NotificationFragment.reload(fragment);
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
    }
}

/*
 * Shows a system notification's full content in a dialog when its row, or its detail link, is
 * tapped.
 */
package com.privira.app.community.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.privira.app.entity.notification.SystemNotificationEntity;

/**
 * A tap on a system notification row, or on its detail link, shows the whole notice.
 */
final class NotificationClickListener implements View.OnClickListener {

    final SystemNotificationFragment.SystemNotificationViewHolder holder;
    final SystemNotificationEntity notification;

    NotificationClickListener(SystemNotificationFragment.SystemNotificationViewHolder holder, SystemNotificationEntity notification) {
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is built on the holder's fragment's activity. The OK button has no listener,
        // so pressing it only dismisses the dialog.
        new AlertDialog.Builder(holder.fragment.getActivity())
                .setMessage(notification.getContent())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

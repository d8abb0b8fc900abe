/*
 * Click handler that opens the system notification screen, using the intent built by
 * SystemNotificationFragment.createIntent with the context of the header holder's fragment.
 */
package com.privira.app.fragment;

import android.content.Intent;
import android.view.View;

import com.privira.app.community.ui.SystemNotificationFragment;

final class HeaderSystemNotificationClickListener implements View.OnClickListener {
    final NotificationFragment.HeaderViewHolder holder;

    HeaderSystemNotificationClickListener(NotificationFragment.HeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Unlike the comment, praise and mention header listeners, this one passes no arguments
        // and clears no badge.
        Intent intent = SystemNotificationFragment.createIntent(holder.fragment.getContext());
        holder.fragment.startActivity(intent);
    }
}

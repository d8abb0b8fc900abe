/*
 * Adapter for the system notification list. Each row is a notification holder for the fragment's
 * notifications list, and items are read from that list at call time.
 */
package com.privira.app.community.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;

/**
 * One row per loaded system notification.
 */
final class SystemNotificationAdapter extends RecyclerListAdapter {

    final SystemNotificationFragment fragment;

    SystemNotificationAdapter(SystemNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each holder gets the fragment, which its click listener uses to reach the activity for
        // the dialog.
        return new SystemNotificationFragment.SystemNotificationViewHolder(fragment, parent);
    }

    @Override
    public final Object getItem(int position) {
        // Count and items come straight from the fragment's list, so whoever changes it must
        // notify this adapter. The refresh controller's page callback does this.
        return fragment.notifications.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.notifications.size();
    }
}

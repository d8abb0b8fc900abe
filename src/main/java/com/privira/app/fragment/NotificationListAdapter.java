/*
 * Adapter for the notification list fragments. It reads items and their count straight from the
 * fragment's notifications list and builds each row as a NotificationItemViewHolder. Any change to
 * that list must be followed by an adapter notify, as updateNotifications does.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;

final class NotificationListAdapter extends RecyclerListAdapter {
    final NotificationListFragmentBase fragment;

    NotificationListAdapter(NotificationListFragmentBase fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final Object getItem(int position) {
        return fragment.notifications.get(position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // Every row uses the same holder type, whatever subclass of NotificationBase the item is.
        return new NotificationItemViewHolder(fragment, parent);
    }

    @Override
    public final int getItemCount() {
        return fragment.notifications.size();
    }
}

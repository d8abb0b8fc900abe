/*
 * Adapter that reads its items and their count directly from NotificationFragment's items list.
 * Changes to that list show only once the adapter is notified.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RecyclerListAdapter;

final class NotificationHeaderAdapter extends RecyclerListAdapter {
    final NotificationFragment fragment;

    NotificationHeaderAdapter(NotificationFragment fragment) {
        super();
        this.fragment = fragment;
        // Items of type ItemHeader are built as header view holders by
        // NotificationHeaderViewHolderFactory.
        registerFactory(RecyclerListAdapter.ItemHeader.class, new NotificationHeaderViewHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.items.size();
    }
}

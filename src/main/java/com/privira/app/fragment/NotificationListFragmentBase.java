/*
 * Shared base for the comment, praise and mention notification screens. It owns the notifications
 * list and creates a NotificationListAdapter bound to it. Each loaded page is merged through
 * updateNotifications, which the subclasses' load callbacks call.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.privira.app.entity.notification.NotificationBase;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RecyclerListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class NotificationListFragmentBase extends BaseSwipeListFragment {
    /**
     * Created in onCreate, so it is null before that. The adapter and the paging callbacks read it
     * directly.
     */
    protected List<NotificationBase> notifications;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new empty list on each onCreate. Nothing here restores it from saved state.
        notifications = new ArrayList<>();
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new NotificationListAdapter(this);
    }

    protected final void updateNotifications(boolean reload, @NonNull List<? extends NotificationBase> newNotifications) {
        if (reload) {
            notifications.clear();
        }
        // Example: with 20 notifications and 10 new ones, position is 20 and rows 20 through 29
        // are reported as inserted. On reload, position is 0 after clearing.
        int position = notifications.size();
        notifications.addAll(newNotifications);
        // A reload replaces every row, so a full data change is reported instead of an inserted
        // range.
        if (reload) {
            ((RecyclerListAdapter) adapter).notifyDataSetChanged();
        } else {
            ((RecyclerListAdapter) adapter).notifyItemRangeInserted(position, newNotifications.size());
        }
    }
}

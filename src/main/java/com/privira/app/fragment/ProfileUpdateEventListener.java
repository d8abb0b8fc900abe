/*
 * Keeps the followee list current when a profile changes. For an event of type 1, the matching
 * entry, found with ProfileEntity.equals through indexOf, is replaced in place by the event's
 * profile, and only that row is redrawn. Profiles not in the list are ignored.
 */
package com.privira.app.fragment;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.ProfileEvent;
import com.privira.app.event.ProfileSubscriber;
import com.privira.app.foundation.RecyclerListAdapter;

final class ProfileUpdateEventListener extends ProfileSubscriber {

    ProfileUpdateEventListener(FolloweeListFragment fragment) {
        this.fragment = fragment;
    }

    final FolloweeListFragment fragment;

    @Override
    public final void onEvent(ProfileEvent event) {
        if (event.type == 1) {
            ProfileEntity item = event.profile;
            int index = fragment.followees.indexOf(item);
            if (index >= 0) {
                // The new object goes back at the same index, so no other row's position shifts
                // and a single change notice is enough.
                fragment.followees.remove(index);
                fragment.followees.add(index, item);
                ((RecyclerListAdapter) fragment.adapter).notifyItemChanged(index);
            }
        }
    }
}

/*
 * Keeps the profile list in step with profile events: for an event of type 1, it swaps the
 * matching stored profile for the event's instance and redraws only that row.
 */
package com.privira.app.fragment;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.ProfileEvent;
import com.privira.app.event.ProfileSubscriber;
import com.privira.app.foundation.RecyclerListAdapter;

final class ProfileEventSubscriber extends ProfileSubscriber {

    final ProfileListFragment fragment;

    ProfileEventSubscriber(ProfileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(ProfileEvent event) {
        if (event.type == 1) {
            ProfileEntity profile = event.profile;
            // indexOf matches by ProfileEntity equality, so the event's object can locate the
            // stored one. A profile not in the list is ignored.
            int index = fragment.profiles.indexOf(profile);
            if (index >= 0) {
                fragment.profiles.remove(index);
                fragment.profiles.add(index, profile);
                ((RecyclerListAdapter) fragment.adapter).notifyItemChanged(index);
            }
        }
    }
}

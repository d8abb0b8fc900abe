/*
 * Updates one followee row when a profile event of type 1 arrives: the row whose profile equals
 * the event's profile is replaced in place by the event's object and redrawn.
 */
package com.privira.app.fragment;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.ProfileEvent;
import com.privira.app.event.ProfileSubscriber;
import com.privira.app.foundation.RecyclerListAdapter;

final class FollowingUpdateListener extends ProfileSubscriber {
    FollowingUpdateListener(FollowingFragment followingFragment) {
        fragment = followingFragment;
    }

    final FollowingFragment fragment;

    @Override
    public void onEvent(ProfileEvent event) {
        if (event.type == 1) {
            ProfileEntity profile = event.profile;
            // Matching uses ProfileEntity equality, and profiles not in the list are ignored. List
            // indexes equal adapter positions because this list has no header row.
            int index = fragment.profiles.indexOf(profile);
            if (index >= 0) {
                fragment.profiles.remove(index);
                fragment.profiles.add(index, profile);
                ((RecyclerListAdapter) fragment.adapter).notifyItemChanged(index);
            }
        }
    }
}

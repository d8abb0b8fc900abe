/*
 * Updates HostFragment's hot user list when a profile event of type 1 arrives. The first hot user
 * whose user equals the event's profile receives the new profile, and its row is redrawn.
 */
package com.privira.app.fragment;

import com.privira.app.entity.HotUserEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.ProfileEvent;
import com.privira.app.event.ProfileSubscriber;
import com.privira.app.foundation.RecyclerListAdapter;

final class HotUserUpdateListener extends ProfileSubscriber {
    HotUserUpdateListener(HostFragment hostFragment) {
        fragment = hostFragment;
    }

    final HostFragment fragment;

    @Override
    public void onEvent(ProfileEvent event) {
        if (event.type == 1) {
            ProfileEntity profile = event.profile;
            for (int i = 0; i < fragment.hotUsers.size(); i++) {
                HotUserEntity hotUser = fragment.hotUsers.get(i);
                if (hotUser.user().equals(profile)) {
                    // Adapter rows sit one below list indexes, so the hot user at index 0 is
                    // redrawn at row 1. The early return stops at the first match.
                    hotUser.setUser(profile);
                    ((RecyclerListAdapter) fragment.adapter).notifyItemChanged(i + 1);
                    return;
                }
            }
        }
    }
}

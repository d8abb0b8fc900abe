/*
 * Keeps the hot-user list in step with posted profile events. For type 1 it sets hasChanged,
 * replaces the first user equal to the new profile and redraws only that row; other types are
 * ignored.
 */
package com.privira.app.fragment;

import com.privira.app.event.ProfileEvent;
import com.privira.app.event.ProfileSubscriber;
import com.privira.app.entity.HotUserEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class HotUserEventListener extends ProfileSubscriber {
    private final HotUserListFragment fragment;

    HotUserEventListener(HotUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ProfileEvent event) {
        switch (event.type) {
            case 1:
                // Set before the search, so the flag turns on even when no listed user matches.
                fragment.hasChanged = true;
                ProfileEntity newProfile = event.profile;
                for (int i = 0; i < fragment.hotUsers.size(); ++i) {
                    HotUserEntity hotUser = fragment.hotUsers.get(i);
                    if (hotUser.user().equals(newProfile)) {
                        hotUser.setUser(newProfile);
                        ((RecyclerListAdapter) fragment.adapter).notifyItemChanged(i);
                        break;
                    }
                }
        }
    }
}

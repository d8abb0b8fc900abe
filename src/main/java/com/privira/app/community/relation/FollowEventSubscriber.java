/*
 * Keeps the fragment's result list in step with profile events of type 1 by replacing a matching
 * profile in place and redrawing only that row.
 */
package com.privira.app.community.relation;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.ProfileEvent;
import com.privira.app.event.ProfileSubscriber;
import com.privira.app.foundation.RecyclerListAdapter;

final class FollowEventSubscriber extends ProfileSubscriber {
    final ChooseAtFragment fragment;

    FollowEventSubscriber(ChooseAtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ProfileEvent event) {
        if (event.type == 1) {
            ProfileEntity profile = event.profile;
            // indexOf matches by equals; a profile that is not in the list gives -1 and is
            // ignored.
            int index = fragment.items.indexOf(profile);
            if (index >= 0) {
                fragment.items.remove(index);
                fragment.items.add(index, profile);
                ((RecyclerListAdapter) fragment.adapter).notifyItemChanged(index);
            }
        }
    }
}

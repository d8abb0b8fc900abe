/*
 * For profile events of type 1, gives the event's profile to every feed whose user equals it and
 * then redraws the whole list. Other event types are ignored.
 */
package com.privira.app.community.ui;

import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.ProfileEvent;
import com.privira.app.event.ProfileSubscriber;

final class ProfileChangeListener extends ProfileSubscriber {

    final BaseFeedListFragment owner;

    ProfileChangeListener(BaseFeedListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(ProfileEvent event) {
        final ProfileEntity profile = event.profile;
        switch (event.type) {
            case 1:
                for (Object object : owner.feedEntities) {
                    if (object instanceof FeedEntity) {
                        FeedEntity feedEntity = (FeedEntity) object;
                        // Equality goes by ProfileEntity.equals, so the matched stored user is
                        // swapped for the event's instance; objects that are not FeedEntity are
                        // skipped.
                        if (feedEntity.user().equals(profile)) {
                            feedEntity.setUser(profile);
                        }
                    }
                }
                owner.feedAdapter.notifyDataSetChanged();
                break;
        }
    }
}

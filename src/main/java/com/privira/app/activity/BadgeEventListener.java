/*
 * Adds the follower, mention, praise and comment counts from each badge event's entity to the
 * event's extra count. It shows the sum on the main activity's tab at index 4.
 */
package com.privira.app.activity;

import com.privira.app.event.NotificationBadgeEvent;
import com.privira.app.event.NotificationBadgeSubscriber;
import com.privira.app.entity.NotificationBadgeEntity;

final class BadgeEventListener extends NotificationBadgeSubscriber {

    final NewMainActivity activity;

    BadgeEventListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(NotificationBadgeEvent event) {
        NotificationBadgeEntity badge = event.badge;
        int totalNewMentionCount = badge.getTotalNewMentionCount();
        int totalNewPraiseCount = badge.getTotalNewPraiseCount();
        int totalNewCommentCount = badge.getTotalNewCommentCount();
        int extraCount = event.count;
        int totalNewFollower = badge.totalNewFollower();
        // Example: 2 followers, extra 1, 3 mentions, 0 praises and 4 comments give 2 + 1 + 7 = 10.
        activity.getTabView(4).setNewCount(totalNewFollower + extraCount
                + (totalNewMentionCount + totalNewPraiseCount + totalNewCommentCount));
    }
}

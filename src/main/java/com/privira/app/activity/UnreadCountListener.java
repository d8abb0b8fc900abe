package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.model.NotificationBadgeStatus;

/**
 * Takes the unread counts the server reports on resume and badges the drawer's notification and
 * follower items; a failed request leaves the badges as they are.
 */
final class UnreadCountListener implements RequestListener<NotificationBadgeStatus> {

    final MainActivity activity;

    UnreadCountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
    }

    @Override
    public void onRequestSuccess(NotificationBadgeStatus status) {
        if (status == null) {
            return;
        }
        // The badge status has no mention count, so newReferCount is left as it is.
        activity.newFollowerCount = status.totalNewFollower();
        activity.newCommentCount = status.totalNewReply();
        activity.newPraiseCount = status.totalNewPraise();
        activity.updateFollowerBadge(activity.newFollowerCount);
        activity.updateNotificationBadge(activity.newCommentCount + activity.newReferCount + activity.newPraiseCount);
    }
}

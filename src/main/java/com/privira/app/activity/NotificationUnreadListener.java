package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Once the server has marked the replies, praises and mentions read, their counters and the
 * drawer's notification badge are zeroed; a failed request keeps them.
 */
final class NotificationUnreadListener implements RequestListener<Void> {

    final MainActivity activity;

    NotificationUnreadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
    }

    @Override
    public void onRequestSuccess(Void result) {
        activity.newCommentCount = 0;
        activity.newPraiseCount = 0;
        activity.newReferCount = 0;
        activity.updateNotificationBadge(0);
    }
}

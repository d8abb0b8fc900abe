package com.privira.app.service.net;

import com.privira.app.model.NotificationBadgeStatus;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.entity.NotificationBadgeEntity;

/**
 * Fetches the notification badge counts in one blocking call and copies the new comment, follower
 * and praise counts into a NotificationBadgeStatus, in that argument order.
 */
public class GetNotificationBadgeStatusRequest extends ApiRequest<NotificationBadgeStatus> {

    public GetNotificationBadgeStatusRequest() {
        super(NotificationBadgeStatus.class);
    }

    @Override
    public NotificationBadgeStatus loadDataFromNetwork() throws Exception {
        NotificationBadgeEntity badge = getService(FitTimeInterface.class).getNotificationBadgeStatus().toBlocking().single();
        return NotificationBadgeStatus.create(badge.getTotalNewCommentCount(), badge.totalNewFollower(), badge.getTotalNewPraiseCount());
    }

}

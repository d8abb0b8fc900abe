package com.privira.app.service.net;

import com.privira.app.model.NotificationBadgeStatus;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.model.misc.AutoMapper;

/**
 * Fetches the unread-notification badge state for the current user.
 */
public class GetNotificationBadgeStatusRequest extends ApiRequest<NotificationBadgeStatus> {

    public GetNotificationBadgeStatusRequest() {
        super(NotificationBadgeStatus.class);
    }

    @Override
    public NotificationBadgeStatus loadDataFromNetwork() throws Exception {
        return AutoMapper.getInstance().fromEntity(getService(FitTimeInterface.class).getNotificationBadgeStatus().toBlocking().single(), NotificationBadgeStatus.class);
    }

}

package com.privira.app.service.net;

import com.privira.app.model.notification.PraiseNotification;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.model.misc.AutoMapper;

import java.util.List;

/**
 * Loads praise notifications for the given timestamp, count and skip through
 * getPraiseNotification, blocking for the single emitted batch. Each entity is mapped to
 * PraiseNotification by AutoMapper's fromEntities.
 */
public class GetPraiseNotificationRequest extends ApiListRequest<PraiseNotification, List<PraiseNotification>> {

    private long timestamp;
    private int count;
    private int skip;

    public GetPraiseNotificationRequest(long timestamp, int count, int skip) {
        this.timestamp = timestamp;
        this.count = count;
        this.skip = skip;
    }

    @Override
    public List<PraiseNotification> loadDataFromNetwork() throws Exception {
        return AutoMapper.getInstance().fromEntities(getService(FitTimeInterface.class).getPraiseNotification(timestamp, count, skip).toBlocking().single(), PraiseNotification.class);
    }

}

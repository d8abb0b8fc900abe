package com.privira.app.service.net;

import com.privira.app.model.notification.ReplyNotification;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;

import java.util.List;
import com.privira.app.model.misc.AutoMapper;

/**
 * Fetches reply notifications, paged by timestamp, count and skip offset.
 */
public class GetReplyNotificationRequest extends ApiListRequest<ReplyNotification, List<ReplyNotification>> {

    private long timestamp;
    private int count;
    private int skip;

    public GetReplyNotificationRequest(long timestamp, int count, int skip) {
        this.timestamp = timestamp;
        this.count = count;
        this.skip = skip;
    }

    @Override
    public List<ReplyNotification> loadDataFromNetwork() throws Exception {
        return AutoMapper.getInstance().fromEntities(getService(FitTimeInterface.class).getReplyNotification(timestamp, count, skip).toBlocking().single(), ReplyNotification.class);
    }

}

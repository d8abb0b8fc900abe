package com.privira.app.service.net;

import com.privira.app.model.notification.ReplyNotification;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.model.misc.AutoMapper;
import com.privira.app.entity.notification.ReplyNotificationEntity;
import com.privira.app.model.Feed;
import com.privira.app.model.Profile;

import java.util.List;
import java.util.ArrayList;

/**
 * Loads reply notifications for the given timestamp, count and skip through getReplyNotification,
 * blocking for the single emitted batch. Each entity is turned into a ReplyNotification built from
 * the mapped replying user, the mapped subject feed, the comment id and the creation time.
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
        List<ReplyNotification> replies = new ArrayList<>();
        for (ReplyNotificationEntity reply : getService(FitTimeInterface.class).getReplyNotification(timestamp, count, skip).toBlocking().single()) {
            replies.add(ReplyNotification.create(AutoMapper.getInstance().fromEntity(reply.getUser(), Profile.class), AutoMapper.getInstance().fromEntity(reply.getSubject(), Feed.class),
                    reply.getComment().getId(), reply.getCreateTime().getTime()));
        }
        return replies;
    }

}

package com.privira.app.service.net;

import com.privira.app.model.notification.FollowshipNotification;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;

import java.util.List;
import java.util.Arrays;

/**
 * Loads follow notifications for the given timestamp, count and skip through
 * getFollowshipNotification. The unwrapped array is returned as a fixed-size list with no further
 * mapping.
 */
public class GetNewFollowshipNotificationRequest extends ApiListRequest<FollowshipNotification, List<FollowshipNotification>> {

    private long timestamp;
    private int count;
    private int skip;

    public GetNewFollowshipNotificationRequest(long timestamp, int count, int skip) {
        this.timestamp = timestamp;
        this.count = count;
        this.skip = skip;
    }

    @Override
    public List<FollowshipNotification> loadDataFromNetwork() throws Exception {
        return Arrays.asList(getService(FitTimeInterface.class).getFollowshipNotification(timestamp, count, skip).unwrap());
    }
}

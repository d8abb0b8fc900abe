package com.privira.app.service.net;

import com.privira.app.model.Feed;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;

import java.util.List;
import java.util.Arrays;

/**
 * Loads hot feed items through getHotFeeds and returns them as a fixed-size list.
 */
public class GetHotUserActivityRequest extends ApiListRequest<Feed, List<Feed>> {

    private long timestamp;
    private int count;
    private int skip;

    /**
     * timestamp, count and skip are stored as given and passed unchanged to getHotFeeds. No range
     * checks are made here.
     */
    public GetHotUserActivityRequest(long timestamp, int count, int skip) {
        this.timestamp = timestamp;
        this.count = count;
        this.skip = skip;
    }

    @Override
    public List<Feed> loadDataFromNetwork() throws Exception {
        return Arrays.asList(getService(FitTimeInterface.class).getHotFeeds(timestamp, count, skip).unwrap());
    }
}

/*
 * Fetches one page of feed items that match a keyword, passing the timestamp, page size and skip
 * count straight to the API.
 */
package com.privira.app.service.net;

import com.privira.app.model.Feed;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;

import java.util.List;
import java.util.Arrays;

public class QueryFeedRequest extends ApiListRequest<Feed, List<Feed>> {
    private String keyword;
    private long timestamp;
    private int count;
    private int skip;

    public QueryFeedRequest(String keyword, long timestamp, int count, int skip) {
        this.keyword = keyword;
        this.timestamp = timestamp;
        this.count = count;
        this.skip = skip;
    }

    @Override
    public List<Feed> loadDataFromNetwork() throws Exception {
        // Arrays.asList turns the unwrapped response into a fixed-size list that serves as the
        // request result.
        return Arrays.asList(getService(FitTimeInterface.class).queryFeed(keyword, timestamp, count, skip).unwrap());
    }
}

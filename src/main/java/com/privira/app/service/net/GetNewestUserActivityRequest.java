package com.privira.app.service.net;

import android.support.annotation.Nullable;

import com.privira.app.model.Feed;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;

import java.util.List;
import java.util.Arrays;

/**
 * Loads one page of feed items through getAllFeeds, DEFAULT_COUNT at a time, and wraps the
 * unwrapped array in a fixed-size list.
 */
public class GetNewestUserActivityRequest extends ApiListRequest<Feed,List<Feed>> {

    String mBefore;
    public static final int DEFAULT_COUNT = 20;

    public GetNewestUserActivityRequest() {
        // A null cursor selects the getAllFeeds overload without before, which asks for the first
        // page. A non-null cursor requests the items before it.
        this(null);
    }

    public GetNewestUserActivityRequest(@Nullable String before) {
        mBefore = before;
    }
    @Override
    public List<Feed> loadDataFromNetwork() throws Exception {
        return mBefore==null ?
                Arrays.asList(getService(FitTimeInterface.class).getAllFeeds(DEFAULT_COUNT).unwrap()) :
                Arrays.asList(getService(FitTimeInterface.class).getAllFeeds(mBefore, DEFAULT_COUNT).unwrap());
    }
}

/*
 * Loads one page of feed items through getFeeds, DEFAULT_COUNT at a time, and wraps the unwrapped
 * array in a fixed-size list.
 */
package com.privira.app.service.net;

import android.support.annotation.Nullable;

import com.privira.app.model.Feed;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;

import java.util.List;
import java.util.Arrays;

public class GetFollowingUserActivityRequest extends ApiListRequest<Feed,List<Feed>> {

    String mBefore;
    public static final int DEFAULT_COUNT = 20;

    /**
     * Passing a null cursor selects the getFeeds overload without before, which asks for the first
     * page. A non-null cursor from the other constructor requests the items before it.
     */
    public GetFollowingUserActivityRequest() {
        this(null);
    }

    public GetFollowingUserActivityRequest(@Nullable String before) {
        mBefore = before;
    }
    @Override
    public List<Feed> loadDataFromNetwork() throws Exception {
        return mBefore==null ?
                Arrays.asList(getService(FitTimeInterface.class).getFeeds(DEFAULT_COUNT).unwrap()) :
                Arrays.asList(getService(FitTimeInterface.class).getFeeds(mBefore, DEFAULT_COUNT).unwrap());
    }
}

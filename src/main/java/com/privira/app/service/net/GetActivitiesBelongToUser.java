/*
 * Loads one page of a user's feed items, DEFAULT_COUNT at a time, and wraps the unwrapped array in
 * a fixed-size list.
 */
package com.privira.app.service.net;

import android.support.annotation.Nullable;

import com.privira.app.model.Feed;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;

import java.util.List;
import java.util.Arrays;

public class GetActivitiesBelongToUser extends ApiListRequest<Feed,List<Feed>> {

    String mId;
    String mBefore;
    public static final int DEFAULT_COUNT = 20;

    public GetActivitiesBelongToUser(String id) {
        mId = id;
    }

    /**
     * before is a paging cursor. If it is null, the request uses the overload without a cursor; if
     * it is not null, the cursor is passed to the other overload ahead of the user id.
     */
    public GetActivitiesBelongToUser(@Nullable String before, String id) {
        mBefore = before;
        mId = id;
    }
    @Override
    public List<Feed> loadDataFromNetwork() throws Exception {
        return mBefore==null ?
                Arrays.asList(getService(FitTimeInterface.class).getFeedsBelongToUser(mId, DEFAULT_COUNT).unwrap()) :
                Arrays.asList(getService(FitTimeInterface.class).getFeedsBelongToUser(mBefore, mId, DEFAULT_COUNT).unwrap());
    }
}

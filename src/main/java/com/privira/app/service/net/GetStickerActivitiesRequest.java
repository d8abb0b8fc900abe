package com.privira.app.service.net;

import com.privira.app.model.Feed;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.model.misc.AutoMapper;

import java.util.List;

/**
 * Loads feed items tagged with a sticker keyword, using the given timestamp, count and skip. It
 * blocks for the single emitted batch and maps each entity to Feed with AutoMapper.
 */
public class GetStickerActivitiesRequest extends ApiListRequest<Feed,List<Feed>> {

    private String mKeyword;
    private long mTimestamp;
    private int mCount;
    private int mSkip;

    public GetStickerActivitiesRequest(String keyword, long timestamp, int count, int skip) {
        mKeyword = keyword;
        mTimestamp = timestamp;
        mCount = count;
        mSkip = skip;
    }

    @Override
    public List<Feed> loadDataFromNetwork() throws Exception {
        return AutoMapper.getInstance().fromEntities(getService(FitTimeInterface.class).getFeedFromSticker(mKeyword, mTimestamp, mCount, mSkip).toBlocking().single(), Feed.class);
    }
}

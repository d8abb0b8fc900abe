/*
 * Fetches a single feed item by id through getFeed, blocking for the single emitted entity, and
 * maps it to the Feed model with AutoMapper.
 */
package com.privira.app.service.net;

import com.privira.app.model.Feed;
import com.privira.app.model.misc.AutoMapper;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;

public class GetFeedRequest extends ApiRequest<Feed> {

    private String id;

    public GetFeedRequest(String id) {
        super(Feed.class);
        this.id = id;
    }

    @Override
    public Feed loadDataFromNetwork() throws Exception {
        return AutoMapper.getInstance().fromEntity(getService(FitTimeInterface.class).getFeed(id).toBlocking().single(), Feed.class);
    }
}

package com.privira.app.service.net;

import com.privira.app.model.HotUser;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;

import java.util.List;
import com.privira.app.model.misc.AutoMapper;

/**
 * Fetches popular users using timestamp, page size and skip offset, all sent unchanged.
 */
public class GetHotUserRequest extends ApiListRequest<HotUser, List<HotUser>> {

    private long timestamp;
    private int count;
    private int skip;

    public GetHotUserRequest(long timestamp, int count, int skip) {
        this.timestamp = timestamp;
        this.count = count;
        this.skip = skip;
    }

    @Override
    public List<HotUser> loadDataFromNetwork() throws Exception {
        return AutoMapper.getInstance().fromEntities(getService(FitTimeInterface.class).getHotUser(timestamp, count, skip).toBlocking().single(), HotUser.class);
    }
}

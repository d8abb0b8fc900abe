package com.privira.app.service.net;

import com.privira.app.model.HotUser;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.model.misc.AutoMapper;
import com.privira.app.entity.HotUserEntity;
import com.privira.app.model.Feed;
import com.privira.app.model.Profile;

import java.util.List;
import java.util.ArrayList;

/**
 * Loads hot users through getHotUser, blocking for the single emitted batch. It turns each entity
 * into a HotUser that pairs the mapped Profile with that user's feed items mapped to Feed.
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
        List<HotUser> hotUsers = new ArrayList<>();
        for (HotUserEntity hotUser : getService(FitTimeInterface.class).getHotUser(timestamp, count, skip).toBlocking().single()) {
            // Each entity yields one HotUser, added in the order the server returned them. An
            // empty batch gives an empty list, not null.
            hotUsers.add(HotUser.create(AutoMapper.getInstance().fromEntity(hotUser.user(), Profile.class), AutoMapper.getInstance().fromEntities(hotUser.activity(), Feed.class)));
        }
        return hotUsers;
    }
}

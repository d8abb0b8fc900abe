package com.privira.app.service.request;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Fetches one page of profiles for the given user id through the social service endpoint.
 */
public final class PraiseUserRequest extends ApiListRequest<ProfileEntity, ProfileEntity[]> {

    private String userId;

    private long lastTime;

    private int pageSize;

    private int page;

    public PraiseUserRequest(String userId, long lastTime, int page) {

        super(ProfileEntity[].class);
        this.userId = userId;
        this.lastTime = lastTime;
        // The page size is fixed at 15; callers choose only the page and the lastTime cursor.
        this.pageSize = 15;
        this.page = page;
    }

    @VodkaRequest.Execution
    public ProfileEntity[] execute(@ApiRequest.SocialService FitTimeInterface fti) throws Exception {
        return fti.getPraiseUser(userId, lastTime, pageSize, page);
    }

    @Override
    public Object getCacheKey() {
        // The cache key includes the userId, pageSize and page, so each page has its own cache
        // entry; lastTime, taken anew at each refresh, stays out of it.
        return "GetPraiseUserRequest:" + userId + ":" + pageSize + ":" + page;
    }

}

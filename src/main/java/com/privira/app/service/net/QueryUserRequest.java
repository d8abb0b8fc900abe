/*
 * Searches user profiles by keyword with the same timestamp, page-size and skip parameters as the
 * feed query. It maps each returned entity to a Profile through AutoMapper.
 */
package com.privira.app.service.net;

import com.privira.app.model.Profile;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.model.misc.AutoMapper;

import java.util.List;

public class QueryUserRequest extends ApiListRequest<Profile, List<Profile>> {
    private String keyword;
    private long timestamp;
    private int count;
    private int skip;

    public QueryUserRequest(String keyword, long timestamp, int count, int skip) {
        this.keyword = keyword;
        this.timestamp = timestamp;
        this.count = count;
        this.skip = skip;
    }

    @Override
    public List<Profile> loadDataFromNetwork() throws Exception {
        // single() blocks for exactly one emitted list; the call fails if the observable emits
        // none or more than one.
        return AutoMapper.getInstance().fromEntities(getService(FitTimeInterface.class).queryUser(keyword, timestamp, count, skip).toBlocking().single(), Profile.class);
    }
}

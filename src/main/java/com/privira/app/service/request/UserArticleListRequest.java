/*
 * Holds the parameters of one user's article-list request: user id, since value, page and a page
 * size of 15. Its cache key is built from the user id alone.
 */
package com.privira.app.service.request;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

public final class UserArticleListRequest extends ApiRequest<ArticleEntity[]> {

    private int page;
    private int pageSize;
    private String userId;
    private long since;

    public UserArticleListRequest(String userId, long since, int page) {
        super(ArticleEntity[].class);
        this.page = page;
        // The page size is fixed at 15, whatever the caller passes.
        pageSize = 15;
        this.userId = userId;
        this.since = since;
    }

    @VodkaRequest.Execution
    public ArticleEntity[] execute(@SocialService FitTimeInterface service) throws Exception {
        return null;
    }

    /**
     * The key depends only on userId, so different pages or since values for the same user share
     * one entry. A null userId yields "null" followed by the suffix.
     */
    @Override
    public Object getCacheKey() {
        return userId + "GetUserArticleRequest";
    }

}

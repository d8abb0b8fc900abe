/*
 * Adds one article, by id, to the collection through the social service. The result type is Void,
 * so only an exception signals a failure.
 */
package com.privira.app.service.request;

import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Collection article request
 */
public final class CollectionArticleRequest extends ApiRequest<Void> {

    private String articleId;

    public CollectionArticleRequest(String articleId) {
        super(Void.class);
        this.articleId = articleId;
    }

    @VodkaRequest.Execution
    public Void execute(@ApiRequest.SocialService FitTimeInterface fti) throws Exception {
        return fti.collectionArticle(articleId);
    }
}

/*
 * Empty subclass that fixes CachedRequest's result type to List<ArticleCommentEntity> for pages of
 * article comments.
 */
package com.privira.app.service;

import com.privira.app.entity.article.ArticleCommentEntity;
import com.privira.app.reflect.CachedRequest;

import java.util.List;

final class ArticleCommentsRequest extends CachedRequest<List<ArticleCommentEntity>> {

}

/*
 * Declares a CachedRequest whose result is an array of ArticleEntity.
 */
package com.privira.app.service;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.entity.article.ArticleEntity;

final class RecommendedArticlesRequest extends CachedRequest<ArticleEntity[]> {
}

/*
 * Empty subclass that fixes CachedRequest's result type to SearchArticleEntity[] for article
 * keyword searches.
 */
package com.privira.app.service;

import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.reflect.CachedRequest;

final class ArticleQueryRequest extends CachedRequest<SearchArticleEntity[]> {

}

/*
 * Empty subclass that fixes CachedRequest's result type to ArticleEntity[] for person story lists.
 */
package com.privira.app.service;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.reflect.CachedRequest;

final class PersonStoryRequest extends CachedRequest<ArticleEntity[]> {

}

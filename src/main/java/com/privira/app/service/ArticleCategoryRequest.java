/*
 * Empty subclass that fixes CachedRequest's result type to TabCategoryResponse for article
 * categories.
 */
package com.privira.app.service;

import com.privira.app.entity.TabCategoryResponse;
import com.privira.app.reflect.CachedRequest;

final class ArticleCategoryRequest extends CachedRequest<TabCategoryResponse> {

}

/*
 * Concrete empty subclass fixing CachedRequest's type argument to TabCategoryResponse.
 */
package com.privira.app.service;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.entity.TabCategoryResponse;

final class TabCategoryTypeToken extends CachedRequest<TabCategoryResponse> {
}

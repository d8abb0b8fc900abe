/*
 * Declares a public CachedRequest whose result is one PushCategoryEntity.
 */
package com.privira.app.service;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.entity.PushCategoryEntity;

public final class PushCategoryUpdateRequest extends CachedRequest<PushCategoryEntity> {
}

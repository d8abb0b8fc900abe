/*
 * Concrete empty subclass fixing CachedRequest's type argument to HotUserEntity[].
 */
package com.privira.app.service;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.entity.HotUserEntity;

final class HotUserArrayTypeToken extends CachedRequest<HotUserEntity[]> {
}

/*
 * Concrete empty subclass fixing CachedRequest's type argument to HomeBannerEntity[].
 */
package com.privira.app.service;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.entity.HomeBannerEntity;

final class HomeBannerArrayTypeToken extends CachedRequest<HomeBannerEntity[]> {
}

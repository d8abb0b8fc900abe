/*
 * Empty subclass that fixes CachedRequest's result type to HotBannerEntity[] for the hot banner
 * list.
 */
package com.privira.app.service;

import com.privira.app.entity.HotBannerEntity;
import com.privira.app.reflect.CachedRequest;

final class HotBannersRequest extends CachedRequest<HotBannerEntity[]> {

}

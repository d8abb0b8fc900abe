/*
 * Declares a CachedRequest whose result is an array of FeedEntity.
 */
package com.privira.app.service;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.entity.FeedEntity;

final class HotStickerFeedsRequest extends CachedRequest<FeedEntity[]> {
}

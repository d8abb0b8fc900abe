/*
 * Empty subclass that fixes CachedRequest's result type to FeedEntity[] for sticker feed pages.
 */
package com.privira.app.service;

import com.privira.app.entity.FeedEntity;
import com.privira.app.reflect.CachedRequest;

final class StickerFeedsRequest extends CachedRequest<FeedEntity[]> {

}

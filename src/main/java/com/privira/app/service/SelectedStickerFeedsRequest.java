/*
 * Empty subclass that fixes CachedRequest's result type to FeedEntity[] for selected sticker
 * feeds.
 */
package com.privira.app.service;

import com.privira.app.entity.FeedEntity;
import com.privira.app.reflect.CachedRequest;

final class SelectedStickerFeedsRequest extends CachedRequest<FeedEntity[]> {

}

/*
 * Empty subclass that fixes CachedRequest's result type to FeedEntity[] for all-feeds requests.
 */
package com.privira.app.service;

import com.privira.app.entity.FeedEntity;
import com.privira.app.reflect.CachedRequest;

final class AllFeedsRequest extends CachedRequest<FeedEntity[]> {

}

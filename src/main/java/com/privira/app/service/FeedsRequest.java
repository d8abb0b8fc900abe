/*
 * Empty subclass that fixes CachedRequest's result type to FeedEntity[] for main feed pages.
 */
package com.privira.app.service;

import com.privira.app.entity.FeedEntity;
import com.privira.app.reflect.CachedRequest;

final class FeedsRequest extends CachedRequest<FeedEntity[]> {

}

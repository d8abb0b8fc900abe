/*
 * Empty subclass that fixes CachedRequest's result type to FeedEntity for single-feed lookups.
 */
package com.privira.app.service;

import com.privira.app.entity.FeedEntity;
import com.privira.app.reflect.CachedRequest;

final class FeedRequest extends CachedRequest<FeedEntity> {

}

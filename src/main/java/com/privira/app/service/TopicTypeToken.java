/*
 * Concrete empty subclass fixing CachedRequest's type argument to TopicEntity.
 */
package com.privira.app.service;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.entity.TopicEntity;

final class TopicTypeToken extends CachedRequest<TopicEntity> {
}

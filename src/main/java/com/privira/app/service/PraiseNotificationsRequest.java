/*
 * Empty subclass that fixes CachedRequest's result type to List<PraiseNotificationEntity> for
 * pages of praise notifications.
 */
package com.privira.app.service;

import com.privira.app.entity.notification.PraiseNotificationEntity;
import com.privira.app.reflect.CachedRequest;

import java.util.List;

final class PraiseNotificationsRequest
        extends CachedRequest<List<PraiseNotificationEntity>> {

}

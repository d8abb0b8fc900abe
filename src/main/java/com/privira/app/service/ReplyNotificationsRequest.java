/*
 * Empty subclass that fixes CachedRequest's result type to List<ReplyNotificationEntity> for pages
 * of reply notifications.
 */
package com.privira.app.service;

import com.privira.app.entity.notification.ReplyNotificationEntity;
import com.privira.app.reflect.CachedRequest;

import java.util.List;

final class ReplyNotificationsRequest
        extends CachedRequest<List<ReplyNotificationEntity>> {

}

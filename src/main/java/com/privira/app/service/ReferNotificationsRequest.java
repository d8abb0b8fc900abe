/*
 * Empty subclass that fixes CachedRequest's result type to List<ReferNotificationEntity> for pages
 * of refer notifications.
 */
package com.privira.app.service;

import com.privira.app.entity.notification.ReferNotificationEntity;
import com.privira.app.reflect.CachedRequest;

import java.util.List;

final class ReferNotificationsRequest
        extends CachedRequest<List<ReferNotificationEntity>> {

}

/*
 * Concrete empty subclass fixing CachedRequest's type argument to SystemNotificationEntity[].
 */
package com.privira.app.service;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.entity.notification.SystemNotificationEntity;

final class SystemNotificationArrayTypeToken extends CachedRequest<SystemNotificationEntity[]> {
}

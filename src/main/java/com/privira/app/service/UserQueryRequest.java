/*
 * Empty subclass that fixes CachedRequest's result type to ProfileEntity[] for user keyword
 * searches.
 */
package com.privira.app.service;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.reflect.CachedRequest;

final class UserQueryRequest extends CachedRequest<ProfileEntity[]> {

}

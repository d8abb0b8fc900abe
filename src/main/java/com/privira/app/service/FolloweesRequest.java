/*
 * Empty subclass that fixes CachedRequest's result type to ProfileEntity[] for pages of a followee
 * list.
 */
package com.privira.app.service;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.reflect.CachedRequest;

final class FolloweesRequest extends CachedRequest<ProfileEntity[]> {

}

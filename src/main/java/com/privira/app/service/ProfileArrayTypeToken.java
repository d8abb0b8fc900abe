/*
 * Concrete empty subclass fixing CachedRequest's type argument to ProfileEntity[].
 */
package com.privira.app.service;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.entity.ProfileEntity;

final class ProfileArrayTypeToken extends CachedRequest<ProfileEntity[]> {
}

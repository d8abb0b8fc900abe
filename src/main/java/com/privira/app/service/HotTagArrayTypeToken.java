/*
 * Concrete empty subclass fixing CachedRequest's type argument to HotTagEntity[].
 */
package com.privira.app.service;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.entity.HotTagEntity;

final class HotTagArrayTypeToken extends CachedRequest<HotTagEntity[]> {
}

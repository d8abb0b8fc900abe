/*
 * Concrete empty subclass fixing CachedRequest's type argument to PresetKeywordEntity[].
 */
package com.privira.app.service;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.entity.search.PresetKeywordEntity;

final class PresetKeywordArrayTypeToken extends CachedRequest<PresetKeywordEntity[]> {
}

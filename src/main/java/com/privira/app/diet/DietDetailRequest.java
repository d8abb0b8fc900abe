/*
 * Binds CachedRequest to the diet detail response type for DietApi.getDietDetail.
 */
package com.privira.app.diet;

import com.privira.app.diet.entity.DietDetailResponse;
import com.privira.app.reflect.CachedRequest;

final class DietDetailRequest extends CachedRequest<DietDetailResponse> {}

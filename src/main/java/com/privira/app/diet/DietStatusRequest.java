/*
 * Binds CachedRequest to the diet status response type for DietApi.getDietStatus.
 */
package com.privira.app.diet;

import com.privira.app.diet.entity.DietStatus;
import com.privira.app.reflect.CachedRequest;
import com.privira.app.shop.entity.BaseResponse;

final class DietStatusRequest extends CachedRequest<BaseResponse<DietStatus>> {}

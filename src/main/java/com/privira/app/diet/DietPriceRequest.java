/*
 * Binds CachedRequest to the price response type for DietApi.getDietPrice.
 */
package com.privira.app.diet;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.shop.entity.BaseResponse;

final class DietPriceRequest extends CachedRequest<BaseResponse<Double>> {}

/*
 * Binds CachedRequest to the dietician suggestion response type for DietApi.getDietSuggestion.
 */
package com.privira.app.diet;

import com.privira.app.diet.entity.DietSuggestionEntity;
import com.privira.app.reflect.CachedRequest;
import com.privira.app.shop.entity.BaseResponse;

final class DietSuggestionRequest extends CachedRequest<BaseResponse<DietSuggestionEntity>> {}

/*
 * Binds CachedRequest to the user-count response type for DietApi.getUserCount.
 */
package com.privira.app.diet;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.shop.entity.BaseResponse;

final class DietUserCountRequest extends CachedRequest<BaseResponse<Integer>> {}

/*
 * Binds CachedRequest to the check-in response type for DietApi.getMyCheckIn.
 */
package com.privira.app.diet;

import com.privira.app.diet.entity.MyCheckInEntity;
import com.privira.app.reflect.CachedRequest;
import com.privira.app.shop.entity.BaseResponse;

final class MyCheckInRequest extends CachedRequest<BaseResponse<MyCheckInEntity>> {}

/*
 * Binds BaseResponseJavaEntity to DietFood as its payload type.
 */
package com.privira.app.diet.entity;

import com.privira.app.shop.entity.BaseResponseJavaEntity;

public class DietFoodResponse extends BaseResponseJavaEntity<DietFood> {

}

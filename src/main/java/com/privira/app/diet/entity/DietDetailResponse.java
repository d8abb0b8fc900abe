/*
 * Binds BaseResponseJavaEntity to DietDetailEntity as its payload type.
 */
package com.privira.app.diet.entity;

import com.privira.app.shop.entity.BaseResponseJavaEntity;

public class DietDetailResponse extends BaseResponseJavaEntity<DietDetailEntity> {
}

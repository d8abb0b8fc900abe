/*
 * Binds BaseResponseJavaEntity to DietCourseEntitiy as its payload type.
 */
package com.privira.app.diet.entity;

import com.privira.app.shop.entity.BaseResponseJavaEntity;

public class DietCourseResponse extends BaseResponseJavaEntity<DietCourseEntitiy> {
}

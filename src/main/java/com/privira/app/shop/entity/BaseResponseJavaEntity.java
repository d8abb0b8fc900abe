package com.privira.app.shop.entity;

/**
 * The same envelope as BaseResponse, as the mall's address and district calls and the diet
 * responses name it.
 */
public class BaseResponseJavaEntity<T> extends BaseResponse<T> {
}

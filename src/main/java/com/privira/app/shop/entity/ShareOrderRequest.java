/*
 * JSBaseRequest with no fields of its own beyond backParam.
 */
package com.privira.app.shop.entity;

public class ShareOrderRequest extends JSBaseRequest {
}

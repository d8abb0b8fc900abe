/*
 * Base request carrying one string, backParam; JSLoginRequest and ShareOrderRequest extend it.
 */
package com.privira.app.shop.entity;

public class JSBaseRequest {
    private String backParam;

    public String getBackParam() {
        return this.backParam;
    }

    public void setBackParam(String backParam) {
        this.backParam = backParam;
    }
}

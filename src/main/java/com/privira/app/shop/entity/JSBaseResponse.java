/*
 * Response holder with the same single backParam string as JSBaseRequest, but not a subclass of
 * it.
 */
package com.privira.app.shop.entity;

public class JSBaseResponse {
    private String backParam;

    public String getBackParam() {
        return this.backParam;
    }

    public void setBackParam(String backParam) {
        this.backParam = backParam;
    }
}

package com.privira.app.shop.entity;


/**
 * The signed-in user handed back to a page that asked for it; backParam is echoed from the request.
 */
public class JSUserEntity extends JSBaseResponse {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}

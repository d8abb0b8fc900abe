/*
 * JSBaseRequest plus a forceLogin flag, which is false unless set.
 */
package com.privira.app.shop.entity;

public class JSLoginRequest extends JSBaseRequest {
    private boolean forceLogin;

    public boolean isForceLogin() {
        return this.forceLogin;
    }

    public void setForceLogin(boolean forceLogin) {
        this.forceLogin = forceLogin;
    }
}

/*
 * Pairs an integer retcode with a payload of type T; the constants give the names CODE_NOT_LOGIN,
 * CODE_PARAMS_ERROR and CODE_SUCCESS to -100, -200 and 200. retcode stays 0, which matches none of
 * them, until it is set.
 */
package com.privira.app.shop.entity;

public class JSCallbackEntity<T> {
    public static final int CODE_NOT_LOGIN     = -100;
    public static final int CODE_PARAMS_ERROR  = -200;
    public static final int CODE_SUCCESS       = 200;
    private             T   object;
    private             int retcode;

    public int getRetcode() {
        return this.retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public T getObject() {
        return this.object;
    }

    public void setObject(T t) {
        this.object = t;
    }
}

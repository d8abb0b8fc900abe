package com.privira.app.shop.entity;

/**
 * Envelope of the mall and diet services: retcode 200 means success, retdesc carries the server's
 * message, and the payload comes either as one object or as a list.
 */
public class BaseResponse<T> {

    private int retcode;

    private String retdesc;

    private T object;

    private T[] list;

    public int getRetcode() {
        return retcode;
    }

    public String getRetdesc() {
        return retdesc;
    }

    public T getObject() {
        return object;
    }

    public T[] getList() {
        return list;
    }
}

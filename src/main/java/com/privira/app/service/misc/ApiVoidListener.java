/*
 * Drops the response object and forwards success to the no-argument onRequestSuccess.
 */
package com.privira.app.service.misc;

public abstract class ApiVoidListener extends ApiListener<Object> {

    @Override public void onRequestSuccess(Object response) {
        onRequestSuccess();
    }

    public abstract void onRequestSuccess();

}

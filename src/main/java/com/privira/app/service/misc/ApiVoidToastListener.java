/*
 * Same response-dropping success adapter, but built on the toast-showing error handling of
 * ApiToastListener.
 */
package com.privira.app.service.misc;

public abstract class ApiVoidToastListener extends ApiToastListener<Object> {

    @Override public void onRequestSuccess(Object response) {
        onRequestSuccess();
    }

    public abstract void onRequestSuccess();

}

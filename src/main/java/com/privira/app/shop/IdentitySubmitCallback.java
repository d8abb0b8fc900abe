/*
 * Callback that receives a name string and an id string as one result.
 */
package com.privira.app.shop;

public interface IdentitySubmitCallback {

    void onResult(String name, String id);

}

/*
 * Single-method callback that receives a string result, which may be null.
 */
package com.privira.app.shop;

public interface StringCallback {
    void onValue(String value);
}

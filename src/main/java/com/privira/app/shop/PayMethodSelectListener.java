/*
 * Registered on PayMethodView to receive the code of the method the user selects.
 */
package com.privira.app.shop;

public interface PayMethodSelectListener {
    void onSelected(String payMethod);
}

/*
 * Receives the pay method chosen when the standalone panel's submit button is pressed.
 */
package com.privira.app.shop;

public interface PayMethodChangeListener {
    void onPayMethodChanged(String payMethod);

}

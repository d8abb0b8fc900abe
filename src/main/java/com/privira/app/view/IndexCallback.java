/*
 * Callback that reports a new integer index after it changes.
 */
package com.privira.app.view;

public interface IndexCallback {

    void onIndexChanged(int index);
}

/*
 * Callback that receives an integer value each time it changes.
 */
package com.privira.app.view;

public interface IntCallback {
    void onIntChanged(int value);
}

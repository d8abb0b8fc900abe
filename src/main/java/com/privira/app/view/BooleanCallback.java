/*
 * Callback that delivers a single true-or-false result to its caller.
 */
package com.privira.app.view;

public interface BooleanCallback {
    void onResult(boolean result);
}

/*
 * Start, stop and destroy hooks plus a checked state for account actions.
 */
package com.privira.app.binding;

public interface AccountActionLifecycle {
    public void onStart();
    public void onStop();
    public boolean isChecked();
    public void onDestroy();
}

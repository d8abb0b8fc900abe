/*
 * Callback that LockScreenAnimatorListener invokes when the lock screen should unlock.
 */
package com.privira.app.view;

public interface CountdownListener {

    void onUnlock();
}

/*
 * Receives a sign-in outcome; subclasses must handle success, while cancellation does nothing by
 * default.
 */
package com.privira.app.util;

public abstract class LoginCallback {

    public abstract void onSignedIn();

    public void onSignInCancelled() {
    }

}

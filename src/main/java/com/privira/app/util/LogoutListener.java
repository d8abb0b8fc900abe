package com.privira.app.util;

/**
 * Called once the signed-in user has logged out.
 */
public interface LogoutListener {

    void onLogout();
}

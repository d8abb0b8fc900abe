package com.privira.app.util;

/**
 * Receives notifications from loadImageWithCallback; onLoadStart comes before the request is
 * built.
 */
public interface LoadCallback {

    void onLoadStart();

    void onLoadFailed();
}

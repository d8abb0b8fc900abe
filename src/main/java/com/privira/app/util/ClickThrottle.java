/*
 * Rejects any click that comes within 2000 ms of the last accepted one; rejected clicks do not
 * reset that window.
 */
package com.privira.app.util;

public final class ClickThrottle {

    private static long lastClickTime;

    public synchronized static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}

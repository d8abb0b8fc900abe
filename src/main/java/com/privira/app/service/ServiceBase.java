package com.privira.app.service;

public class ServiceBase {

    /**
     * Returns 3 when b2 is false, otherwise 0 if b is true and 1 if not.
     */
    public static int resolveState(final boolean b, final boolean b2) {
        int n;
        if (b2) {
            if (b) {
                n = 0;
            } else {
                n = 1;
            }
        } else {
            n = 3;
        }
        return n;
    }
}

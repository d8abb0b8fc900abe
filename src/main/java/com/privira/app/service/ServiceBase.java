package com.privira.app.service;

public class ServiceBase {

    /**
     * Returns 3 when firstPage is false, otherwise 0 if override is true and 1 if not.
     */
    public static int resolveState(final boolean override, final boolean firstPage) {
        int n;
        if (firstPage) {
            if (override) {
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

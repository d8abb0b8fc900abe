/*
 * Hands out request codes from 1 to 65535 in order from a shared atomic counter, wrapping back to
 * 1.
 */
package com.privira.app.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 产生 requestCode
 */
public final class RequestCodeGenerator {

    private static final AtomicInteger counter = new AtomicInteger(0);

    public static int nextRequestCode() {
        int result = counter.incrementAndGet();
        // The call that would yield 65536 stores 1 and returns 1; the <= 0 check also catches int
        // overflow.
        if (result <= 0 || result > 0xFFFF) {
            counter.set(1);
            result = 1;
        }
        return result;
    }

}

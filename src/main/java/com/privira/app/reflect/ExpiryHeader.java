/*
 * Builds and parses the prefix stored before each cached value: thirteen zero-padded digits of
 * write time in milliseconds, a dash, the expiry in seconds, and a space. GsonObjectCache writes
 * this header, and FileCacheStore checks it and strips it on read.
 */
package com.privira.app.reflect;

final class ExpiryHeader {

    /**
     * Example: the header 0000000000042-3600 gives a postdate of 42 and an expiry of 3600 seconds,
     * so the data counts as expired once the clock passes 42 + 3,600,000 ms. Data without a header
     * never expires.
     */
    static boolean isExpired(byte[] data) {
        String[] strings = null;
        if (hasExpiryHeader(data)) {
            strings = new String[2];
            strings[0] = new String(copyRange(data, 0, 13));
            strings[1] = new String(copyRange(data, 14, indexOfSpace(data)));
        }

        if (strings != null) {
            String stringDate = strings[0];
            while (stringDate.startsWith("0")) {
                stringDate = stringDate.substring(1, stringDate.length());
            }
            long postdate = Long.valueOf(stringDate);
            long expireMillis = Long.valueOf(strings[1]);
            if (System.currentTimeMillis() > (postdate + (expireMillis * 1000L))) {
                return true;
            }
        }
        return false;
    }

    static boolean hasExpiryHeader(byte[] data) {
        // Requires byte 13 to be the dash and the first space to come after index 14, so at least
        // one expiry digit exists.
        return data != null
                && data.length > 15
                && data[13] == '-'
                && indexOfSpace(data) > 14;
    }

    private static int indexOfSpace(byte[] data) {
        for (int index = 0; index < data.length; ++index) {
            if (data[index] == ' ') {
                return index;
            }
        }
        return -1;
    }

    private static byte[] copyRange(byte[] source, int from, int to) {
        int length = to - from;
        if (length < 0) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        byte[] data = new byte[length];
        // Copies no more than the source holds; a shorter source leaves trailing zero bytes in the
        // result.
        System.arraycopy(source, from, data, 0, Math.min(source.length - from, length));
        return data;
    }

    static String buildHeader(int expiry) {
        String currentTime = System.currentTimeMillis() + "";
        // Pads the time to 13 digits so the dash always sits at index 13.
        while (currentTime.length() < 13) {
            currentTime = "0" + currentTime;
        }
        return currentTime + "-" + expiry + " ";
    }

}

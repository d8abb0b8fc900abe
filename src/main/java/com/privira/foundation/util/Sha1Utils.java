/*
 * Computes the SHA-1 digest of a string's UTF-8 bytes as 40 lowercase hex characters, returning an
 * empty string if hashing fails.
 */
package com.privira.foundation.util;

import android.support.annotation.NonNull;

import java.security.MessageDigest;

public final class Sha1Utils {

    protected static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    @NonNull
    public static String sha1Hex(@NonNull String s) {
        String result = "";
        try {
            byte[] bin = MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"));

            char[] hex = new char[bin.length * 2];

            for (int i = 0; i < bin.length; ++i) {
                // Masking with 0xff turns the signed byte into 0..255. The high nibble is written
                // first, so -1 becomes ff.
                int x = bin[i] & 0xff;
                hex[i * 2] = HEX_DIGITS[x >>> 4];
                hex[i * 2 + 1] = HEX_DIGITS[x & 0x0f];
            }

            result = new String(hex);
        } catch (Exception ignore) {
            // Ignored
        }

        return result;
    }
}

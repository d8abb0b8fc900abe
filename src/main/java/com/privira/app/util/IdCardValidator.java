/*
 * Checks only the shape of an id number: 15 digits, 18 digits, or 17 digits followed by x or X. No
 * checksum or date is verified.
 */
package com.privira.app.util;

import android.text.TextUtils;

public final class IdCardValidator {

    public static boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }

        return idCard.matches("[0-9]{17}x")
                || idCard.matches("[0-9]{17}X")
                || idCard.matches("[0-9]{15}")
                || idCard.matches("[0-9]{18}");
    }
}

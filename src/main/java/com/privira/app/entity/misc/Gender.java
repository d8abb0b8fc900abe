package com.privira.app.entity.misc;

import android.text.TextUtils;

public enum Gender {
    MALE, FEMALE, SECRET;

    /** Prints the constant name in lower case */
    @Override
    public String toString() {
        // Gives "male", "female" or "secret", which parse maps back to the same constant.
        return super.toString().toLowerCase();
    }

    /** Parse input String to an enumeration. It is compatible with (male|m|1|female|f|2); anything else is SECRET. */
    public static Gender parse(String input) {
        // Null or empty input falls back to SECRET instead of throwing.
        if (TextUtils.isEmpty(input)) {
            return SECRET;
        }

        switch (input) {
            case "male":
            case "m":
            case "1":
                return MALE;

            case "female":
            case "f":
            case "2":
                return FEMALE;

            default:
                return SECRET;
        }
    }
}

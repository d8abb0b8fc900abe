/*
 * Lists three gender values and converts between them and strings. toString yields the lowercase
 * constant name, and resolve maps several spellings back to a value.
 */
package com.privira.app.model;

public enum Gender {

    MALE,
    FEMALE,
    SECRET,;

    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }

    /**
     * Matching is exact and case-sensitive: "m" or "1" give MALE, while "F" or any unlisted string
     * gives SECRET. A null argument throws a NullPointerException from the string switch.
     */
    public static Gender resolve(String gender) {
        Gender result;
        switch (gender) {
            case "male":
            case "m":
            case "1":
                result = MALE;
                break;
            case "female":
            case "f":
            case "2":
                result = FEMALE;
                break;
            default:
                result = SECRET;
                break;
        }
        return result;
    }

}

/*
 * Enumerates two sexes with Chinese labels; parse maps 0 to MALE and 1 to FEMALE, and other
 * numbers throw.
 */
package com.privira.app.entity.misc;

public enum Sex {

    MALE("男"),

    FEMALE("女"),
    ;

    private String mSex;

    Sex(String sex) {
        mSex = sex;
    }

    public String getSex() {
        return mSex;
    }

    public static Sex parse(int ordinal) {
        return values()[ordinal];
    }

}

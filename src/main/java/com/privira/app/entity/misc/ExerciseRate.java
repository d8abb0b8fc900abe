/*
 * Enumerates exercise frequencies, each with a Chinese label.
 */
package com.privira.app.entity.misc;

public enum ExerciseRate {

    NEVER("从不"),

    OCCASIONAL("偶尔"),

    ALWAYS("经常"),
    ;

    private String mRate;

    ExerciseRate(String rate) {
        mRate = rate;
    }

    public String getRate() {
        return mRate;
    }

    /**
     * Indexes values() by position, so 0 gives NEVER and 2 gives ALWAYS; other numbers throw.
     */
    public static ExerciseRate parse(int ordinal) {
        return values()[ordinal];
    }

}

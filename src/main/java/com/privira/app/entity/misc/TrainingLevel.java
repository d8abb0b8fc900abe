/*
 * Enumerates training levels, each with a Chinese label and a stage from 1 to 3 that ranks it;
 * toString and parse convert to and from the lower-case name.
 */
package com.privira.app.entity.misc;

import org.apache.commons.lang3.StringUtils;

import java.util.Locale;

public enum TrainingLevel {

    JUNIOR("初级", 1),

    MEDIUM("中级", 2),

    SENIOR("高级", 3),
    ;

    private String mLevel;

    /** numeric stage of the level */
    private int mStage;

    TrainingLevel(String level, int stage) {
        mLevel = level;
        mStage = stage;
    }

    public String getLevel() {
        return mLevel;
    }

    public int getStage() {
        return mStage;
    }

    /**
     * Null or empty input defaults to JUNIOR; otherwise "senior" upper-cases to SENIOR, and an
     * unknown name makes valueOf throw IllegalArgumentException.
     */
    public static TrainingLevel parse(String levelCodeName) {
        if (StringUtils.isEmpty(levelCodeName)) {
            return JUNIOR;
        } else {
            return valueOf(levelCodeName.toUpperCase(Locale.ROOT));
        }
    }

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}

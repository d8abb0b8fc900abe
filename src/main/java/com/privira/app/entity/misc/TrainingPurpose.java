/*
 * Enumerates training goals, each with a Chinese label, a camel-case key and an integer code;
 * toString returns the key and parse maps it back, so the two round-trip.
 */
package com.privira.app.entity.misc;

import android.text.TextUtils;

public enum TrainingPurpose {

    REDUCEFAT("减脂", "reduceFat", 1),

    SHAPING("塑形", "shaping", 2),

    INCREASEMUSCLE("增肌", "increaseMuscle", 3),

    MATCHPREPARING("备赛", "matchPreparing", 4),

    PERFORMANCE("运动表现", "performance", 5),

    HEALTH("健体", "health", 0),
    ;

    private String mGoal;
    private String mKey;
    /**
     * Integer code for the goal: HEALTH uses 0 while the others count 1 to 5, so it differs from
     * the ordinal.
     */
    private int mGoalInt;

    TrainingPurpose(String goal, String key, int goalInt) {
        mGoal = goal;
        mKey = key;
        mGoalInt = goalInt;
    }

    public String getGoal() {
        return mGoal;
    }

    /**
     * Matches the exact camel-case key, case-sensitively; null, empty or unmatched input falls
     * back to REDUCEFAT instead of throwing, so "Shaping" gives REDUCEFAT.
     */
    public static TrainingPurpose parse(String goalCodeName) {
        if (TextUtils.isEmpty(goalCodeName)) {
            return REDUCEFAT;
        }

        switch (goalCodeName) {
            case "reduceFat":
                return REDUCEFAT;
            case "shaping":
                return SHAPING;
            case "increaseMuscle":
                return INCREASEMUSCLE;
            case "matchPreparing":
                return MATCHPREPARING;
            case "performance":
                return PERFORMANCE;
            case "health":
                return HEALTH;
            default:
                return REDUCEFAT;
        }
    }

    @Override
    public String toString() {
        return mKey;
    }

    public int getGoalInt() {
        return mGoalInt;
    }
}

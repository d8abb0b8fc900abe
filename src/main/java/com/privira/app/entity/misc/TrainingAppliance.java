/*
 * Enumerates training equipment preferences with Chinese labels; toString gives the lower-case
 * constant name, which parse reads back.
 */
package com.privira.app.entity.misc;

import org.apache.commons.lang3.StringUtils;

public enum TrainingAppliance {

    NONE("无器械"),

    SMALL("小器械"),

    GYM("健身房器械"),
    ;

    private String preference;

    TrainingAppliance(String preference) {
        this.preference = preference;
    }

    public String getPreference() {
        return preference;
    }

    /**
     * Null or empty input yields NONE; otherwise the upper-cased text must match a constant name,
     * so "gym" gives GYM, and anything else makes valueOf throw.
     */
    public static TrainingAppliance parse(String preferenceCodeName) {
        if (StringUtils.isEmpty(preferenceCodeName)) {
            return NONE;
        } else {
            return valueOf(preferenceCodeName.toUpperCase());
        }
    }

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}

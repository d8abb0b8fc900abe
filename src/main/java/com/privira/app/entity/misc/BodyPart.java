/*
 * Enumerates body parts, each with a Chinese label returned by getBodyPart.
 */
package com.privira.app.entity.misc;

public enum BodyPart {

    BODY("全身"),

    CHEST("胸"),

    BELLY("腹"),

    REAR("背"),

    ARM("手臂"),

    SHOULDER("肩膀"),

    LEG("腿"),

    BUTTOCK("臀"),
    ;

    private String bodyPart;

    public String getBodyPart() {
        return bodyPart;
    }

    BodyPart(String bodyPart) {
        this.bodyPart = bodyPart;
    }

    /**
     * Upper-cases with the default locale before valueOf, so "chest" gives CHEST; unknown names
     * throw IllegalArgumentException.
     */
    public static BodyPart parse(String name) {
        return valueOf(name.toUpperCase());
    }

}

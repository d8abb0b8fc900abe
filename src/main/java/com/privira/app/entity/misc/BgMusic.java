/*
 * Enumerates background music tracks, each carrying a hyphenated name that toString returns in
 * place of the constant name.
 */
package com.privira.app.entity.misc;

public enum BgMusic {

    MOMENTUM("momentum"),

    LITTLE_RAY("little-ray"),

    FITNESS_PROGRAM("fitness-program"),

    MAN_UP("man-up"),

    WORLD_TITLE("world-getTitle"),

    SHOW_TIME("showtime"),
    ;

    private String musicName;

    BgMusic(String musicName) {
        this.musicName = musicName;
    }

    @Override
    public String toString() {
        return musicName;
    }
}

package com.privira.app.util;

import java.util.Random;

public final class NormalUtils {

    private static final Random RANDOM = new Random();

    /**
     * A random notification id whose high byte is the type, so ids of different types never
     * collide: type 3 gives 0x03xxxxxx.
     */
    public static int makeRandomIdWithType(int type) {
        return (type << 24) | RANDOM.nextInt(0x1000000);
    }
}

/*
 * Holds one global debug switch, false until code elsewhere sets it.
 */
package com.privira.app.util;

public final class DebugFlags {
    public static boolean debugEnabled;
}

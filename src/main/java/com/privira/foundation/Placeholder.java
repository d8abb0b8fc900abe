/*
 * Declares an empty final class that has no members or behavior.
 */
package com.privira.foundation;

public final class Placeholder {
}

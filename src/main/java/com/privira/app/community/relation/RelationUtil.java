/*
 * Declares a public final class with no fields or methods.
 */
package com.privira.app.community.relation;

public final class RelationUtil {
}

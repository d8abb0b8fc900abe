/*
 * A final class with no members, so it adds no behaviour.
 */
package com.privira.app.community.feed;

public final class FeedUtils {
}

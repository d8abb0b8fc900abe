/*
 * Scopes a storage key to the current user by prefixing the profile's user id: user 42 and key
 * draft give "42:draft".
 */
package com.privira.app.util;

public final class UserKeys {

    public static String buildUserKey(String key) {
        final String uid = ProfileSession.INSTANCE.getProfile().getUserId();
        return String.format("%s:%s", uid, key);
    }
}

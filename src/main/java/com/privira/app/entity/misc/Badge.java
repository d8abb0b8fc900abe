/*
 * Enumerates badge kinds, each holding the lower-case string key that getBadge returns.
 */
package com.privira.app.entity.misc;

public enum Badge {

    ACE("ace"),

    FTMODEL("ftmodel"),

    CHAMPION("champion"),
    ;

    private String mBadge;

    Badge(String badge) {
        mBadge = badge;
    }

    public String getBadge() {
        return mBadge;
    }

}

package com.privira.app.entity;

/**
 * How many new feeds appeared since the given time.
 */
public class FeedStatusEntity {

    private int count;

    public int getCount() {
        return count;
    }
}

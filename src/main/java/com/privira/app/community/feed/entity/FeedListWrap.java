/*
 * A Serializable bundle for opening a feed list at a given position. The list is copied into a new
 * ArrayList and stored in MemoryCache under the given namespace. The object keeps only the
 * returned wrapper, the start index and a timestamp.
 */
package com.privira.app.community.feed.entity;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.MemoryCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedListWrap implements Serializable{

    public static final String KEY_INIT_DATA = "key_init_data";

    public MemoryCache.Wrapper<ArrayList<FeedEntity>> feedList;
    public int initIndex;
    public int timestamp;

    public FeedListWrap(String namespace, List<FeedEntity> feedList, int initIndex, int timestamp) {
        this.timestamp = timestamp;
        this.initIndex = initIndex;
        this.feedList = com.privira.app.foundation.MemoryCache.put(namespace, new ArrayList(feedList));
    }
}

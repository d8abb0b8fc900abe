/*
 * Gives FeedItem and FeedHeader a shared way to read and replace their feed.
 */
package com.privira.app.community.feed.entity;

import com.privira.app.entity.FeedEntity;

public interface IFeedItem {


    FeedEntity getFeed();

    void setFeed(FeedEntity feed);

}

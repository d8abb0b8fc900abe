/*
 * Feed event whose type code marks the action: 1 from postDeleted, 2 from postPraised, 3 from
 * postUpdated, 4 from postType4 and 5 from postPublished.
 */
package com.privira.app.event;

import com.privira.app.entity.FeedEntity;

public class FeedActionEvent {

    public FeedEntity feed;

    /**
     * Only the values 1 to 5 occur, one per static factory, since the constructor is private.
     */
    public int type;

    private FeedActionEvent(FeedEntity feed, int type) {
        this.feed = feed;
        this.type = type;
    }

    public static void postDeleted(FeedEntity feed) {
        EventPoster.post(new FeedActionEvent(feed, 1));
    }

    public static void postType4(FeedEntity feed) {
        EventPoster.post(new FeedActionEvent(feed, 4));
    }

    public static void postUpdated(FeedEntity feed) {
        EventPoster.post(new FeedActionEvent(feed, 3));
    }

    public static void postPraised(FeedEntity feed) {
        EventPoster.post(new FeedActionEvent(feed, 2));
    }

    public static void postPublished(FeedEntity feed) {
        EventPoster.post(new FeedActionEvent(feed, 5));
    }
}

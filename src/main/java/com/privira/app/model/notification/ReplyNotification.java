/*
 * Reply notification that Jackson builds from the keys user, activity, comment_id and comment_time
 * through create; comment looks up the reply itself among the feed's comments by its id.
 */
package com.privira.app.model.notification;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.Comment;
import com.privira.app.model.Feed;
import com.privira.app.model.Profile;

public abstract class ReplyNotification implements NotificationFeed {

    @JsonProperty("comment_id")
    public abstract String commentId();

    @Override
    @JsonProperty("comment_time")
    public abstract Long createTime();

    /**
     * A missing key reaches the AutoParcel_ReplyNotification constructor as null and throws there.
     */
    @JsonCreator
    public static ReplyNotification create(@JsonProperty("user") Profile user,
                                                @JsonProperty("activity") Feed feed,
                                                @JsonProperty("comment_id") String commentId,
                                                @JsonProperty("comment_time") Long createTime) {
        return new AutoParcel_ReplyNotification(user, feed, commentId, createTime);
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = true;
        if (o != this) {
            if (o instanceof ReplyNotification) {
                ReplyNotification that = (ReplyNotification) o;
                // Equality and hashCode use ids and time rather than the whole user and feed
                // objects.
                ret = commentId().equals(that.commentId())
                        && user().userId().equals(that.user().userId())
                        && feed().id().equals(that.feed().id())
                        && createTime().equals(that.createTime());
            } else
                ret = false;
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than XOR, so each step is (h * 1000003) ^ hash; starting
        // from h = 1 with a commentId hash of 5, the first step gives 1000003 ^ 5 = 1000006.
        int h = 1;
        h = h * 1000003 ^ commentId().hashCode();
        h = h * 1000003 ^ user().userId().hashCode();
        h = h * 1000003 ^ feed().id().hashCode();
        h = h * 1000003 ^ createTime().hashCode();
        return h;
    }

    /**
     * Scans feed().comment() in order and returns the first comment whose id equals commentId, or
     * null when none matches or the list is empty.
     */
    public Comment comment() {
        for (Comment comment : feed().comment()) {
            if (commentId().equals(comment.id()))
                return comment;
        }
        return null;
    }

}

/*
 * Immutable Parcelable value holding three counts read from JSON. Jackson builds it through the
 * annotated factory, which passes the counts on to the AutoParcel-generated subclass, and the same
 * JSON names label the accessors when it is serialized.
 */
package com.privira.app.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class NotificationBadgeStatus implements Parcelable {

    @JsonCreator
    public static NotificationBadgeStatus create(@JsonProperty("total_new_reply") Integer replyCount,
                                                 @JsonProperty("total_new_follower") Integer followerCount,
                                                 @JsonProperty("total_new_praise") Integer praiserCount) {
        // The generated constructor takes its arguments by position, so the order reply, follower,
        // praise must stay in step with the accessors below.
        return new AutoParcel_NotificationBadgeStatus(replyCount, followerCount, praiserCount);
    }

    @JsonProperty("total_new_reply")
    public abstract Integer totalNewReply();

    @JsonProperty("total_new_follower")
    public abstract Integer totalNewFollower();

    @JsonProperty("total_new_praise")
    public abstract Integer totalNewPraise();

}

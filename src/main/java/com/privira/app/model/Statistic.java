/*
 * Immutable Parcelable set of seven per-profile counts read from JSON. Jackson builds it through
 * the annotated factory, which forwards the values to the AutoParcel-generated subclass, and the
 * accessors carry the same JSON names for output. Profile keeps one of these in a Mutable holder
 * that is excluded from its own JSON.
 */
package com.privira.app.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class Statistic implements Parcelable {

    @JsonCreator
    public static Statistic create(@JsonProperty("has_activity") Integer activityCount,
                                   @JsonProperty("has_image") Integer imageCount,
                                   @JsonProperty("has_praise_to_other") Integer praiserCount,
                                   @JsonProperty("has_praise_from_other") Integer praiseeCount,
                                   @JsonProperty("has_follower") Integer followerCount,
                                   @JsonProperty("has_followee") Integer followeeCount,
                                   @JsonProperty("has_sticker") Integer stickerCount) {
        // The arguments are passed by position. praiserCount comes from has_praise_to_other and
        // praiseeCount from has_praise_from_other, so swapping these two Integer arguments would
        // compile but exchange the counts.
        return new AutoParcel_Statistic(activityCount, imageCount, praiserCount, praiseeCount, followerCount, followeeCount, stickerCount);
    }

    @JsonProperty("has_activity")
    public abstract Integer hasActivity();

    @JsonProperty("has_image")
    public abstract Integer hasImage();

    @JsonProperty("has_praise_to_other")
    public abstract Integer hasPraiseToOther();

    @JsonProperty("has_praise_from_other")
    public abstract Integer hasPraiseFromOther();

    @JsonProperty("has_follower")
    public abstract Integer hasFollower();

    @JsonProperty("has_followee")
    public abstract Integer hasFollowee();

    @JsonProperty("has_sticker")
    public abstract Integer hasSticker();

}

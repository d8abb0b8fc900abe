/*
 * Parcelable profile value that is built by Jackson from JSON or directly in code, with the
 * generated AutoParcel subclass storing the fields. Follow time and statistic sit in Mutable
 * holders that Jackson ignores. Follow time is still written to JSON through followTime(), while
 * statistic never appears in JSON. Creation and update times come from the Updatable contract.
 */
package com.privira.app.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.Creatable;
import com.privira.app.model.component.Updatable;
import com.privira.app.model.misc.Mutable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class Profile implements Parcelable, Creatable, Updatable {

    @JsonProperty("user_id")
    public abstract String userId();

    @JsonProperty("being_followed_time") @Nullable
    public abstract Long beingFollowTime();

    /**
     * A new holder is made for every instance, so the holder itself is never null even when
     * follow_time is absent, and followTime() returns whatever it currently contains.
     */
    @JsonIgnore
    public abstract Mutable<Long> mutableFollowTime();
    @JsonProperty("follow_time") @Nullable
    public Long followTime() {
        return mutableFollowTime().get();
    }

    public abstract String name();

    public abstract String description();

    public abstract Gender gender();

    @Nullable
    public abstract String avatar();

    @Nullable
    public abstract String location();

    /**
     * The JSON factory puts null into this holder, so get() can return null and callers must check
     * it. Only the eleven-argument create can supply a statistic at construction.
     */
    @JsonIgnore
    public abstract Mutable<Statistic> statistic();

    @JsonCreator
    public static Profile create(@JsonProperty("user_id") String userId,
                                 @JsonProperty("follow_time") Long followTime,
                                 @JsonProperty("being_followed_time") Long beingFollowedTime,
                                 @JsonProperty("name") String name,
                                 @JsonProperty("description") String description,
                                 @JsonProperty("create_time") Long createTime,
                                 @JsonProperty("update_time") Long updateTime,
                                 @JsonProperty("gender") Gender gender,
                                 @JsonProperty("avatar") String avatar,
                                 @JsonProperty("location") String location) {
        return create(userId, followTime, beingFollowedTime, name, description, createTime, updateTime, gender, avatar, location, null);
    }

    public static Profile create(String userId,
                                 Long followTime,
                                 Long beingFollowedTime,
                                 String name,
                                 String description,
                                 Long createTime,
                                 Long updateTime,
                                 Gender gender,
                                 String avatar,
                                 String location,
                                 Statistic statistic) {
        // The generated constructor takes createTime and updateTime first, then the other fields
        // in a fixed order that this call must match. Several neighbouring arguments are Strings,
        // so a swapped pair would still compile.
        return new AutoParcel_Profile(
                createTime,
                updateTime,
                userId,
                new Mutable<Long>(followTime),
                beingFollowedTime,
                name,
                description,
                gender,
                avatar,
                location,
                new Mutable<Statistic>(statistic)
        );
    }

}

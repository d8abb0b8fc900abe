/*
 * Pairs a Profile with a list of Feed entries, read from the "user" and "activity" JSON keys.
 * create passes both values to AutoParcel_HotUser without checking them.
 */
package com.privira.app.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@AutoParcel
public abstract class HotUser implements Parcelable {

    @JsonCreator
    public static HotUser create(
            @JsonProperty("user") Profile user,
            @JsonProperty("activity") List<Feed> activity) {
        return new AutoParcel_HotUser(user, activity);
    }

    public abstract Profile user();

    public abstract List<Feed> activity();

}

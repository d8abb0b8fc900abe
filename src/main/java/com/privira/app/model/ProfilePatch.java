/*
 * Parcelable set of editable profile fields, each kept in its own Mutable holder. Jackson ignores
 * the holders and reads and writes the values through the plain getters instead. It can be built
 * from JSON or from an Account together with an uploaded avatar key.
 */
package com.privira.app.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.misc.Mutable;
import com.privira.app.share.Account;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ProfilePatch implements Parcelable {

    public static ProfilePatch create(Account account, String avatarKey) {
        // Copies nickname, description, gender and location from the account and substitutes the
        // given key for the avatar. A null account throws NullPointerException at the first field
        // read.
        return create(account.nickname, account.description, account.gender, avatarKey, account.location);
    }

    @JsonCreator
    public static ProfilePatch create(@JsonProperty("name") String name,
                                      @JsonProperty("description") String description,
                                      @JsonProperty("gender") Gender gender,
                                      @JsonProperty("avatar") String avatar,
                                      @JsonProperty("location") String location) {
        // Every field gets a fresh holder, so each mutableX() is non-null even when its value is
        // null. The holder order must follow the generated constructor.
        return new AutoParcel_ProfilePatch(new Mutable<String>(name),
                new Mutable<String>(description),
                new Mutable<Gender>(gender),
                new Mutable<String>(avatar),
                new Mutable<String>(location));
    }

    @JsonIgnore
    public abstract Mutable<String> mutableName();
    @JsonProperty @Nullable
    public String name() {
        return mutableName().get();
    }

    @JsonIgnore
    public abstract Mutable<String> mutableDescription();
    @JsonProperty @Nullable
    public String description() {
        return mutableDescription().get();
    }

    @JsonIgnore
    public abstract Mutable<Gender> mutableGender();
    @JsonProperty
    public Gender gender() {
        return mutableGender().get();
    }

    @JsonIgnore
    public abstract Mutable<String> mutableAvatar();
    @JsonProperty
    public String avatar() {
        return mutableAvatar().get();
    }

    @JsonIgnore
    public abstract Mutable<String> mutableLocation();
    @JsonProperty
    public String location() {
        return mutableLocation().get();
    }

}

/*
 * Immutable Parcelable user value parsed from JSON. Its id, creation time and update time come
 * from the implemented interfaces, and only username is declared here and may be null.
 */
package com.privira.app.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.Creatable;
import com.privira.app.model.component.Indexing;
import com.privira.app.model.component.Updatable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class User implements Parcelable, Creatable, Indexing, Updatable {

    @JsonCreator
    public static User create(@JsonProperty("id") String id,
                              @JsonProperty("create_time") Long createTime,
                              @JsonProperty("update_time") Long updateTime,
                              @JsonProperty("username") String username) {
        // The generated constructor order here is id, createTime, updateTime, username.
        return new AutoParcel_User(id, createTime, updateTime, username);
    }

    @Nullable
    public abstract String username();


}

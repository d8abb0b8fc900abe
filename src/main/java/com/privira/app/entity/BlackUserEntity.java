/*
 * Holds one blacklist entry as read from JSON and parcels its single profile field so the entry
 * can be passed between Android components.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the user's blacklist: the banned user's profile.
 */
public class BlackUserEntity implements Parcelable {

    /**
     * Gson fills this from the JSON key banned_user; it stays null when the key is absent.
     */
    @SerializedName("banned_user")
    private ProfileEntity bannedUser;

    public BlackUserEntity() {
    }

    public ProfileEntity getBannedUser() {
        return bannedUser;
    }

    protected BlackUserEntity(Parcel in) {
        // readValue needs a class loader that can find ProfileEntity, because the value is rebuilt
        // from the class name that writeValue recorded.
        bannedUser = (ProfileEntity) in.readValue(BlackUserEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bannedUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BlackUserEntity> CREATOR = new Creator<BlackUserEntity>() {
        @Override
        public BlackUserEntity createFromParcel(Parcel in) {
            return new BlackUserEntity(in);
        }

        @Override
        public BlackUserEntity[] newArray(int size) {
            return new BlackUserEntity[size];
        }
    };
}

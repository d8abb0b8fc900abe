/*
 * Pairs a user profile with that user's list of feed entries and parcels both. Each value is
 * written with writeValue and read back with readValue using this class's loader, user first and
 * then activities.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotUserEntity implements Parcelable {

    private static final ClassLoader CL = HotUserEntity.class.getClassLoader();

    private ProfileEntity user;

    private List<FeedEntity> activities;

    public void setUser(ProfileEntity user) {
        this.user = user;
    }

    public ProfileEntity user() {
        return user;
    }

    public List<FeedEntity> activity() {
        return this.activities;
    }

    public static final Creator<HotUserEntity> CREATOR
            = new Creator<HotUserEntity>() {
        @Override
        public HotUserEntity createFromParcel(Parcel parcel) {
            return new HotUserEntity(parcel);
        }

        @Override
        public HotUserEntity[] newArray(int size) {
            return new HotUserEntity[size];
        }
    };

    public HotUserEntity() {
    }

    public HotUserEntity(ProfileEntity user, List<FeedEntity> activities) {
        this.user = user;
        this.activities = activities;
    }

    HotUserEntity(Parcel parcel) {
        // readValue returns whatever type was recorded, so these casts are unchecked. The list
        // comes back as a new list built from the parcelled elements.
        this((ProfileEntity) parcel.readValue(CL), (List<FeedEntity>) parcel.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(user);
        dest.writeValue(activities);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

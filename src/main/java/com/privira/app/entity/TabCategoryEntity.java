/*
 * Carries one tab's display name and the tag its page loads, and parcels both as two strings.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab of the article and training video lists: its title and the tag its page loads.
 */
public class TabCategoryEntity implements Parcelable {

    private String name;

    private String tag;

    public TabCategoryEntity() {
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Reads name before tag, mirroring writeToParcel; a null string written by writeString reads
     * back as null.
     */
    protected TabCategoryEntity(Parcel in) {
        name = in.readString();
        tag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild a tab from a parcel and to size arrays of tabs.
     */
    public static final Creator<TabCategoryEntity> CREATOR = new Creator<TabCategoryEntity>() {
        @Override
        public TabCategoryEntity createFromParcel(Parcel in) {
            return new TabCategoryEntity(in);
        }

        @Override
        public TabCategoryEntity[] newArray(int size) {
            return new TabCategoryEntity[size];
        }
    };
}

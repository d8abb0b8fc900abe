/*
 * Marks a span of text, given as an offset and a length, and links it to a user id. Instances sort
 * by offset and can be passed through a Parcel, which carries offset, length and userId in that
 * order.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class UserLink implements Parcelable, Comparable<UserLink> {

    public static final Creator<UserLink> CREATOR = new Creator<UserLink>() {
        @Override
        public UserLink createFromParcel(Parcel source) {
            return new UserLink(source);
        }

        @Override
        public UserLink[] newArray(int size) {
            return new UserLink[size];
        }
    };

    private static final ClassLoader CL = UserLink.class.getClassLoader();

    private int offset;

    private int length;

    private String userId;

    public UserLink() {
    }

    public UserLink(int offset, int length, String userId) {
        this.offset = offset;
        this.length = length;
        this.userId = userId;
    }

    public String userId() {
        return userId;
    }

    public int offset() {
        return offset;
    }

    public int length() {
        return length;
    }

    @Override
    public int compareTo(@NonNull UserLink another) {
        // Orders spans by start position only, so links at offsets 3 and 10 give -7 and the one at
        // 3 sorts first; two spans with equal offsets compare as equal whatever their lengths.
        return offset() - another.offset();
    }

    UserLink(Parcel in) {
        // writeValue boxed the ints to Integer, so the casts here unbox them back into the int
        // parameters.
        this((Integer) in.readValue(CL), (Integer) in.readValue(CL), (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(offset);
        dest.writeValue(length);
        dest.writeValue(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

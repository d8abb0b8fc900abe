/*
 * Holds one nullable value that callers can replace in place and pass through an Android Parcel,
 * with equality, hash and text all taken from the current value.
 */
package com.privira.app.model.misc;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

public class Mutable<T> implements Parcelable {

    /**
     * Rebuilds an instance through the private Parcel constructor, which reads back the one value
     * writeToParcel wrote.
     */
    public static Creator<Mutable> CREATOR = new Creator<Mutable>() {
        @Override
        public Mutable createFromParcel(Parcel source) {
            return new Mutable(source);
        }

        @Override
        public Mutable[] newArray(int size) {
            return new Mutable[size];
        }
    };

    private T mValue;

    public Mutable(@Nullable T value) {
        mValue = value;
    }

    /**
     * The value is read with this class's loader, so its type must be one that Parcel.writeValue
     * can write and that this loader can find.
     */
    private Mutable(Parcel p) {
        //noinspection unchecked
        mValue = (T) p.readValue(Mutable.class.getClassLoader());
    }

    @Nullable
    public T get() {
        return mValue;
    }

    public void set(@Nullable T value) {
        mValue = value;
    }

    @Override
    public boolean equals(Object o) {
        // A null value equals only another null value.
        return o instanceof Mutable && (mValue == null ? ((Mutable) o).mValue == null
                : mValue.equals(((Mutable) o).mValue));
    }

    /**
     * Equality and hash change whenever set changes the value, so an instance held as a hash key
     * can no longer be found after it is changed.
     */
    @Override
    public int hashCode() {
        // A null value hashes to 0, like toString it handles null.
        return mValue != null ? mValue.hashCode() : 0;
    }

    @Override
    public String toString() {
        return mValue != null ? mValue.toString() : "null";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mValue);
    }
}

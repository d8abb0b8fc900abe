/*
 * Boxes a single String as a Parcelable, written with writeValue and read back through CREATOR and
 * the Parcel constructor, with the same layout IntegerParcelable uses for numbers.
 */
package com.privira.app.entity.extra;

import android.os.Parcel;
import android.os.Parcelable;

public class StringParcelable implements Parcelable {
    private String value;

    public String getValue() {
        return value;
    }

    public StringParcelable(String value) {
        this.value = value;
    }

    /**
     * Leaves value null, and it stays null because the class has no setter.
     */
    public StringParcelable() {
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * readValue reads the type tag that writeValue stored, so both null and empty strings come
     * back unchanged; the cast fails if the slot holds another type.
     */
    public StringParcelable(Parcel in) {
        this(
                (String) in.readValue(CL)
        );
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
    }

    /**
     * Passed to readValue, where a String needs no class loading.
     */
    public static final ClassLoader CL = StringParcelable.class.getClassLoader();
    public static final Parcelable.Creator<StringParcelable> CREATOR = new Creator<StringParcelable>() {
        @Override
        public final StringParcelable createFromParcel(Parcel in) {
            return new StringParcelable(in);
        }

        @Override
        public final StringParcelable[] newArray(int size) {
            return new StringParcelable[size];
        }
    };
}

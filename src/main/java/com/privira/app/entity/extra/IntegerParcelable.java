/*
 * Boxes a single Integer as a Parcelable: writeToParcel stores it with writeValue, and the Parcel
 * constructor, reached through CREATOR, reads it back.
 */
package com.privira.app.entity.extra;

import android.os.Parcel;
import android.os.Parcelable;

public class IntegerParcelable implements Parcelable {
    private Integer value;

    public Integer getValue() {
        return value;
    }

    public IntegerParcelable(Integer value) {
        this.value = value;
    }

    /**
     * Leaves value null.
     */
    public IntegerParcelable() {
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * readValue reads back the type-tagged value that writeValue stored, so a null value
     * round-trips as null rather than 0; the cast fails if that slot holds a non-Integer.
     */
    public IntegerParcelable(Parcel in) {
        this(
                (Integer) in.readValue(CL)
        );
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
    }

    /**
     * Class loader passed to readValue; it matters only for values that need class loading, which
     * an Integer does not.
     */
    public static final ClassLoader CL = IntegerParcelable.class.getClassLoader();
    public static final Parcelable.Creator<IntegerParcelable> CREATOR = new Creator<IntegerParcelable>() {
        @Override
        public final IntegerParcelable createFromParcel(Parcel in) {
            return new IntegerParcelable(in);
        }

        @Override
        public final IntegerParcelable[] newArray(int size) {
            return new IntegerParcelable[size];
        }
    };
}

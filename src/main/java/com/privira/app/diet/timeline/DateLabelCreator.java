/*
 * Rebuilds DateLabel instances through its protected parcel constructor and sizes DateLabel arrays
 * for the CREATOR field.
 */
package com.privira.app.diet.timeline;

import android.os.Parcel;
import android.os.Parcelable;

final class DateLabelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new DateLabel(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DateLabel[size];
    }
}

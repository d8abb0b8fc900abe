/*
 * Rebuilds ToCheckIn instances through its protected parcel constructor and sizes ToCheckIn arrays
 * for the CREATOR field.
 */
package com.privira.app.diet.timeline;

import android.os.Parcel;
import android.os.Parcelable;

final class ToCheckInCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ToCheckIn(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ToCheckIn[size];
    }
}

/*
 * Parcelable creator that rebuilds WorkoutSetItem through its Parcel constructor and allocates
 * typed arrays of it.
 */
package com.privira.app.course.star;

import android.os.Parcel;
import android.os.Parcelable;

final class WorkoutSetItemCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new WorkoutSetItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array slots start null.
        return new WorkoutSetItem[size];
    }

}

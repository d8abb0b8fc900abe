/*
 * Parcelable creator for the diet course header wrapper: rebuilds a WrapDietCourseEntity from a
 * parcel and makes typed arrays of it.
 */
package com.privira.app.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class WrapDietCourseEntityCreator implements Parcelable.Creator {
    @Override
    public BaseDietCourseActivity.WrapDietCourseEntity createFromParcel(Parcel source) {
        // Reading is left to the wrapper's Parcel constructor, which must read fields in the order
        // they were written.
        return new BaseDietCourseActivity.WrapDietCourseEntity(source);
    }

    @Override
    public BaseDietCourseActivity.WrapDietCourseEntity[] newArray(int size) {
        return new BaseDietCourseActivity.WrapDietCourseEntity[size];
    }
}

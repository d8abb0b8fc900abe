/*
 * Rebuilds BasicCourseModel objects from a Parcel through its protected Parcel constructor, and
 * allocates empty arrays when Android unparcels arrays of them.
 */
package com.privira.app.entity.course.extra;

import android.os.Parcel;
import android.os.Parcelable;

final class BasicCourseModelCreator implements Parcelable.Creator<BasicCourseModel> {

    @Override
    public BasicCourseModel createFromParcel(final Parcel parcel) {
        return new BasicCourseModel(parcel);
    }

    @Override
    public BasicCourseModel[] newArray(final int size) {
        return new BasicCourseModel[size];
    }
}

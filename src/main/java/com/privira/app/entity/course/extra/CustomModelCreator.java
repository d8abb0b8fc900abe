/*
 * Rebuilds CustomModel objects from a Parcel through its Parcel constructor and sizes arrays when
 * Android unparcels several at once.
 */
package com.privira.app.entity.course.extra;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomModelCreator implements Parcelable.Creator<CustomModel> {

    @Override
    public CustomModel createFromParcel(final Parcel parcel) {
        return new CustomModel(parcel);
    }

    @Override
    public CustomModel[] newArray(final int size) {
        return new CustomModel[size];
    }
}

/*
 * Rebuilds MediaItemModel objects from a Parcel through its protected Parcel constructor and sizes
 * arrays for array unparceling.
 */
package com.privira.app.entity.course.extra;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaItemModelCreator implements Parcelable.Creator<MediaItemModel> {

    @Override
    public MediaItemModel createFromParcel(final Parcel parcel) {
        return new MediaItemModel(parcel);
    }

    @Override
    public MediaItemModel[] newArray(final int size) {
        return new MediaItemModel[size];
    }
}

/*
 * Recreates EdietDietEntity from a parcel by returning a new empty instance, without reading
 * anything from the parcel, and builds typed arrays.
 */
package com.privira.app.diet.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class EdietDietEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new DietDetailFragment.EdietDietEntity();
    }

    @Override
    public final Object[] newArray(int size) {
        return new DietDetailFragment.EdietDietEntity[size];
    }
}

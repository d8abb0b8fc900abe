/*
 * Parcelable creator for DietDetailFragment.EdietDietEntity: createFromParcel reads nothing from
 * the parcel and returns a new empty entity, and newArray allocates the requested size.
 */
package com.privira.app.diet.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class DietDetailEntityCreatorA implements Parcelable.Creator {

    DietDetailEntityCreatorA() {
    }

    @Override
    public final DietDetailFragment.EdietDietEntity createFromParcel(Parcel source) {
        return new DietDetailFragment.EdietDietEntity();
    }

    @Override
    public final DietDetailFragment.EdietDietEntity[] newArray(int size) {
        return new DietDetailFragment.EdietDietEntity[size];
    }
}

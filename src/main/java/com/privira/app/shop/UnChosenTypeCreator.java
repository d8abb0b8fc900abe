/*
 * Parcelable creator for ChooseCouponFragment.UnChosenType. It returns a new instance without
 * reading the parcel and makes typed arrays of the requested size.
 */
package com.privira.app.shop;

import android.os.Parcel;
import android.os.Parcelable;

final class UnChosenTypeCreator implements Parcelable.Creator {

    UnChosenTypeCreator() {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new ChooseCouponFragment.UnChosenType();
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new ChooseCouponFragment.UnChosenType[size];
    }
}

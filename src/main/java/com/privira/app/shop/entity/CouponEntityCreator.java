/*
 * Rebuilds CouponEntity objects for Android's Parcel system: createFromParcel calls the entity's
 * Parcel constructor, and newArray returns a null-filled array of the requested size.
 */
package com.privira.app.shop.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponEntityCreator implements Parcelable.Creator<CouponEntity> {
    CouponEntityCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final CouponEntity createFromParcel(Parcel parcel) {
        return new CouponEntity(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final CouponEntity[] newArray(int size) {
        return new CouponEntity[size];
    }
}

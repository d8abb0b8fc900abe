/*
 * Rebuilds ToOrderConfirmEntity objects for the Parcel system: createFromParcel calls the entity's
 * protected Parcel constructor, which it can reach because both are in the same package, and
 * newArray allocates a null-filled array.
 */
package com.privira.app.shop.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ToOrderConfirmEntityCreator implements Parcelable.Creator<ToOrderConfirmEntity> {
    ToOrderConfirmEntityCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final ToOrderConfirmEntity createFromParcel(Parcel parcel) {
        return new ToOrderConfirmEntity(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final ToOrderConfirmEntity[] newArray(int size) {
        return new ToOrderConfirmEntity[size];
    }
}

/*
 * Serves as ProfileEntity.CREATOR: it rebuilds profiles from a Parcel through the protected
 * constructor and allocates typed arrays.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ProfileEntityCreator implements Parcelable.Creator<ProfileEntity> {
    @Override
    public final ProfileEntity createFromParcel(Parcel source) {
        return new ProfileEntity(source);
    }

    @Override
    public final ProfileEntity[] newArray(int size) {
        return new ProfileEntity[size];
    }
}

/*
 * Parcelable creator for MotionTitle: rebuilds one through its Parcel constructor and supplies
 * typed arrays when lists are unparcelled.
 */
package com.privira.app.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class MotionTitleCreator implements Parcelable.Creator<AddMotionActivity.MotionTitle> {
    @Override
    public AddMotionActivity.MotionTitle createFromParcel(Parcel in) {
        return new AddMotionActivity.MotionTitle(in);
    }

    @Override
    public AddMotionActivity.MotionTitle[] newArray(int size) {
        return new AddMotionActivity.MotionTitle[size];
    }
}

package com.privira.app.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class MotionTitleCreator implements Parcelable.Creator<AddMediaTagsActivity.MotionTitle> {
    @Override
    public AddMediaTagsActivity.MotionTitle createFromParcel(Parcel in) {
        return new AddMediaTagsActivity.MotionTitle(in);
    }

    @Override
    public AddMediaTagsActivity.MotionTitle[] newArray(int size) {
        return new AddMediaTagsActivity.MotionTitle[size];
    }
}

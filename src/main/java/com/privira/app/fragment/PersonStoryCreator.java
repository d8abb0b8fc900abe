package com.privira.app.fragment;

import android.os.Parcel;
import android.os.Parcelable;

final class PersonStoryCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new HomePageFragment.PersonStory();
    }

    @Override
    public Object[] newArray(int size) {
        return new HomePageFragment.PersonStory[size];
    }
}

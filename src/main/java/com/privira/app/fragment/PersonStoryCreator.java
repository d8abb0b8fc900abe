package com.privira.app.fragment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The person-story marker writes nothing, so reading one back only makes a new marker.
 */
final class PersonStoryCreator implements Parcelable.Creator<HomePageFragment.PersonStory> {

    @Override
    public HomePageFragment.PersonStory createFromParcel(Parcel source) {
        return new HomePageFragment.PersonStory((byte) 0);
    }

    @Override
    public HomePageFragment.PersonStory[] newArray(int size) {
        return new HomePageFragment.PersonStory[size];
    }
}

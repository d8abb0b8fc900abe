package com.privira.app.fragment;

import android.os.Parcel;
import android.os.Parcelable;

class HomePageFragment$PersonStory implements Parcelable {
    /**
     * Uses its own creator, unlike EatingGood, which borrows a creator of this class.
     */
    public static final Creator<HomePageFragment$PersonStory> CREATOR = new PersonStoryCreator();

    public HomePageFragment$PersonStory() {
    }

    /**
     * The byte parameter is ignored; the constructor only gives a signature distinct from the
     * public one.
     */
    protected HomePageFragment$PersonStory(byte b) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

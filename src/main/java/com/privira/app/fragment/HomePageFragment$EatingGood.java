package com.privira.app.fragment;

import android.os.Parcel;
import android.os.Parcelable;

class HomePageFragment$EatingGood implements Parcelable {

    /**
     * The creator type and instance belong to PersonStory, so unparcelling this entry yields a
     * PersonStory.
     */
    public static final Creator<HomePageFragment$PersonStory> CREATOR = new PersonStoryCreator();

    public HomePageFragment$EatingGood() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

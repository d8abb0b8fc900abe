package com.privira.app.fragment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a home section title from the title, highlight flag and type it was written with.
 */
final class HomeTitleCreator implements Parcelable.Creator<HomePageFragment.HomeTitle> {

    @Override
    public HomePageFragment.HomeTitle createFromParcel(Parcel source) {
        return new HomePageFragment.HomeTitle(source);
    }

    @Override
    public HomePageFragment.HomeTitle[] newArray(int size) {
        return new HomePageFragment.HomeTitle[size];
    }
}

package com.privira.app.fragment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Section title row; highlighted titles carry a type that separates the sections.
 */
class HomePageFragment$HomeTitle implements Parcelable {
    String title;

    boolean highlighted;

    int type;

    public static final Creator<HomePageFragment$HomeTitle> CREATOR = new HomeTitleCreator();

    public HomePageFragment$HomeTitle(String title) {
        this.title = title;
    }

    /**
     * Titles built with a type are always highlighted.
     */
    public HomePageFragment$HomeTitle(String title, int type) {
        this.title = title;
        highlighted = true;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
    }

    protected HomePageFragment$HomeTitle(Parcel in) {
        this.title = in.readString();
        this.highlighted = in.readByte() != 0;
        this.type = in.readInt();
    }
}

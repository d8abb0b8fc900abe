package com.privira.app.foundation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFormatException;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Parcelable description of one tab: its title, the fragment class, and optional arguments for
 * that fragment.
 */
final class BaseTabPagerFragment$TabInfo implements Parcelable {

    public Parcelable.Creator<BaseTabPagerFragment$TabInfo> creator = new TabInfoCreator(this);
    String title;
    final Class<?> fragmentClass;
    final Bundle args;

    /**
     * The byte marker only selects this overload for TabInfoCreator, so it can reach the private
     * parcel constructor.
     */
    BaseTabPagerFragment$TabInfo(Parcel in, byte marker) throws ParcelFormatException {
        this(in);
    }

    public BaseTabPagerFragment$TabInfo(@NonNull String title, @NonNull Class<? extends Fragment> fragmentClass, @Nullable Bundle args) {
        super();
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    private BaseTabPagerFragment$TabInfo(Parcel in) throws ParcelFormatException {
        try {
            this.title = in.readString();
            // The class is loaded by the name written in writeToParcel, which is the canonical
            // name, so nested classes whose binary name differs would fail to load here.
            this.fragmentClass = getClass().getClassLoader().loadClass(in.readString());
            this.args = in.readBundle();
        } catch (Exception e) {
            throw new ParcelFormatException();
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(fragmentClass.getCanonicalName());
        dest.writeBundle(args);
    }
}

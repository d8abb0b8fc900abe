/*
 * Serves as UserOpenPageStatistic.CREATOR: it builds one instance through the protected Parcel
 * constructor, or an array of nulls of the requested size.
 */
package com.privira.app.entity.statistic;

import android.os.Parcel;
import android.os.Parcelable;

final class UserOpenPageStatisticCreator implements Parcelable.Creator<UserOpenPageStatistic> {
    @Override
    public final UserOpenPageStatistic createFromParcel(Parcel source) {
        return new UserOpenPageStatistic(source);
    }

    @Override
    public final UserOpenPageStatistic[] newArray(int size) {
        return new UserOpenPageStatistic[size];
    }
}

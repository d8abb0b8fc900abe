/*
 * Serves as UserBrowseMallStatistic.CREATOR: it builds one instance from a Parcel through the
 * protected constructor, or an array of nulls of the requested size.
 */
package com.privira.app.entity.statistic;

import android.os.Parcel;
import android.os.Parcelable;

final class UserBrowseMallStatisticCreator implements Parcelable.Creator<UserBrowseMallStatistic> {
    @Override
    public final UserBrowseMallStatistic createFromParcel(Parcel source) {
        return new UserBrowseMallStatistic(source);
    }

    @Override
    public final UserBrowseMallStatistic[] newArray(int size) {
        return new UserBrowseMallStatistic[size];
    }
}

/*
 * Rebuilds MealFeedEntity instances through its parcel constructor and sizes MealFeedEntity arrays
 * for the CREATOR field.
 */
package com.privira.app.diet.timeline;

import android.os.Parcel;
import android.os.Parcelable;

final class MealFeedEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new MealFeedEntity(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MealFeedEntity[size];
    }
}

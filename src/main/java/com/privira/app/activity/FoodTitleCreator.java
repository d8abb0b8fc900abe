/*
 * Parcelable creator for ChooseFoodActivity.FoodTitle that rebuilds a title from a parcel and
 * allocates typed arrays of the requested size.
 */
package com.privira.app.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class FoodTitleCreator implements Parcelable.Creator<ChooseFoodActivity.FoodTitle> {
    FoodTitleCreator() {
    }

    public final ChooseFoodActivity.FoodTitle createFromParcel(Parcel source) {
        return new ChooseFoodActivity.FoodTitle(source);
    }

    public final ChooseFoodActivity.FoodTitle[] newArray(int size) {
        return new ChooseFoodActivity.FoodTitle[size];
    }
}

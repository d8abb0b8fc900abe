package com.privira.app.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds FoodTitle rows from a Parcel.
 */
final class FoodTitleCreator implements Parcelable.Creator<ChooseFoodActivity.FoodTitle> {
    FoodTitleCreator() {
    }

    public final ChooseFoodActivity.FoodTitle createFromParcel(Parcel paramParcel) {
        return new ChooseFoodActivity.FoodTitle(paramParcel);
    }

    public final ChooseFoodActivity.FoodTitle[] newArray(int paramInt) {
        return new ChooseFoodActivity.FoodTitle[paramInt];
    }
}

/*
 * Pairs one check-in with the coach who may reply to it, as the data item of a meal feed row. Only
 * the check-in goes into a parcel. An entity read from a parcel therefore has a null coach until
 * setCoach is called.
 */
package com.privira.app.diet.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.diet.entity.CheckInEntity;
import com.privira.app.diet.entity.DietDetailEntity;

public class MealFeedEntity implements Parcelable {

    public static final Parcelable.Creator<MealFeedEntity> CREATOR =
            new MealFeedEntityCreator();

    private CheckInEntity mCheckIn;
    private DietDetailEntity.Dietitian mCoach;

    public MealFeedEntity(CheckInEntity checkIn,
                         DietDetailEntity.Dietitian coach) {
        mCheckIn = checkIn;
        mCoach = coach;
    }

    public CheckInEntity getCheckIn() {
        return mCheckIn;
    }

    public DietDetailEntity.Dietitian getCoach() {
        return mCoach;
    }

    public void setCoach(DietDetailEntity.Dietitian coach) {
        mCoach = coach;
    }

    public void setCheckIn(CheckInEntity checkIn) {
        mCheckIn = checkIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the check-in's class name so readParcelable can locate its
        // CREATOR.
        dest.writeParcelable(this.mCheckIn, flags);
    }

    public MealFeedEntity(Parcel in) {
        // The supplied class loader must be able to load CheckInEntity, or reading the parcel
        // fails.
        this.mCheckIn = in.readParcelable(CheckInEntity.class.getClassLoader());
    }
}

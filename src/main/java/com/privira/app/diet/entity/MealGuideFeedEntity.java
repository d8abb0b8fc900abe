/*
 * A subtype of MealFeedEntity whose two constructors pass either a check-in with a dietitian, or a
 * Parcel, straight to the parent.
 */
package com.privira.app.diet.entity;

import android.os.Parcel;

import com.privira.app.diet.timeline.MealFeedEntity;

public class MealGuideFeedEntity extends MealFeedEntity {

    public MealGuideFeedEntity(CheckInEntity checkInEntity, DietDetailEntity.Dietitian dietician) {
        super(checkInEntity, dietician);
    }

    protected MealGuideFeedEntity(Parcel in) {
        super(in);
    }
}

/*
 * A plain holder pairing one dietitian with a list of CheckInEntity records; it adds no logic and
 * does not implement Parcelable.
 */
package com.privira.app.diet.entity;

import java.util.List;

public class MyCheckInEntity {
    private DietDetailEntity.Dietitian dietician;
    private List<CheckInEntity> checkinList;

    public DietDetailEntity.Dietitian getDietician() {
        return dietician;
    }

    public void setDietician(DietDetailEntity.Dietitian dietician) {
        this.dietician = dietician;
    }

    public List<CheckInEntity> getCheckinList() {
        return checkinList;
    }

    public void setCheckinList(List<CheckInEntity> checkinList) {
        this.checkinList = checkinList;
    }
}

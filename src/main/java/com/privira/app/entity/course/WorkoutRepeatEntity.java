/*
 * Holds one repeat of a workout set as a Parcelable with getters only. Apart from the empty
 * constructor, the only code here that fills the fields is the Parcel constructor, which CREATOR
 * calls. writeToParcel and that constructor must handle the six fields in the same order, because
 * a Parcel carries no field names and any mismatch shifts every later value.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One round of a set: how many (quantity and its unit, or a description instead), with what
 * weight, and the rest after it.
 */
public class WorkoutRepeatEntity implements Parcelable {

    private int quantity;

    private String quantityUnit;

    /**
     * Boxed so a repeat can have no weight at all; null survives the trip through writeValue and
     * readValue.
     */
    private Integer weight;

    private String weightUnit;

    private String description;

    private int relax;

    public WorkoutRepeatEntity() {
    }

    public int getQuantity() {
        return quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public Integer getWeight() {
        return weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public String getDescription() {
        return description;
    }

    public int getRelax() {
        return relax;
    }

    protected WorkoutRepeatEntity(Parcel in) {
        quantity = in.readInt();
        quantityUnit = in.readString();
        // readValue mirrors writeValue and gives back null when null was written, which readInt
        // cannot express.
        weight = (Integer) in.readValue(WorkoutRepeatEntity.class.getClassLoader());
        weightUnit = in.readString();
        description = in.readString();
        relax = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(quantity);
        dest.writeString(quantityUnit);
        dest.writeValue(weight);
        dest.writeString(weightUnit);
        dest.writeString(description);
        dest.writeInt(relax);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkoutRepeatEntity> CREATOR = new Creator<WorkoutRepeatEntity>() {
        @Override
        public WorkoutRepeatEntity createFromParcel(Parcel in) {
            return new WorkoutRepeatEntity(in);
        }

        @Override
        public WorkoutRepeatEntity[] newArray(int size) {
            return new WorkoutRepeatEntity[size];
        }
    };
}

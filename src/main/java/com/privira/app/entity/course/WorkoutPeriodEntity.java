/*
 * Carries a period's id, name, label, description, cover address and workout list, and moves all
 * six through a parcel in one fixed order.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One period (phase) of a plan course and the workouts of its days.
 */
public class WorkoutPeriodEntity implements Parcelable {

    /**
     * Gson fills this from the JSON key _id.
     */
    @SerializedName("_id")
    private String id;

    private String name;

    private String label;

    private String description;

    private String coverUrl;

    private List<WorkoutEntity> workouts;

    public WorkoutPeriodEntity() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<WorkoutEntity> getWorkouts() {
        return workouts;
    }

    /**
     * Reads the five strings and then the list in writeToParcel's order; any change to one method
     * must be made to the other.
     */
    protected WorkoutPeriodEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        label = in.readString();
        description = in.readString();
        coverUrl = in.readString();
        // The list is untyped at read time: each element is rebuilt from the class name that
        // writeList stored, via this class's loader, and a null list stays null.
        workouts = in.readArrayList(WorkoutPeriodEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeString(coverUrl);
        dest.writeList(workouts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild periods from a parcel.
     */
    public static final Creator<WorkoutPeriodEntity> CREATOR = new Creator<WorkoutPeriodEntity>() {
        @Override
        public WorkoutPeriodEntity createFromParcel(Parcel in) {
            return new WorkoutPeriodEntity(in);
        }

        @Override
        public WorkoutPeriodEntity[] newArray(int size) {
            return new WorkoutPeriodEntity[size];
        }
    };
}

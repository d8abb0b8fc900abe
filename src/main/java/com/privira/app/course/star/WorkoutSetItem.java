/*
 * Carries one set across a Parcel so it can pass between Android components. The public
 * constructor fills every field directly, and the Parcel constructor rebuilds the same fields from
 * a parcel written by writeToParcel. Both sides use one fixed field order, so adding or moving a
 * field means changing both methods together.
 */
package com.privira.app.course.star;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;

/**
 * One set row of a star plan day: the course and workout with the part, group and set indices that
 * locate the set, and the day index (roundIndex) that finishing the workout reports.
 */
public class WorkoutSetItem implements Parcelable {

    /**
     * Android finds this field by name when it rebuilds an instance from a parcel, so it must stay
     * public and static.
     */
    public static final Creator CREATOR = new WorkoutSetItemCreator();

    public CourseEntity course;
    public WorkoutEntity workout;
    public int partIndex;
    public int groupIndex;
    public int setIndex;
    public int roundIndex;
    public boolean singlePlan;

    public WorkoutSetItem(CourseEntity course, WorkoutEntity workout, int partIndex, int groupIndex, int setIndex,
            int roundIndex, boolean singlePlan) {
        this.course = course;
        this.workout = workout;
        this.partIndex = partIndex;
        this.groupIndex = groupIndex;
        this.setIndex = setIndex;
        this.roundIndex = roundIndex;
        this.singlePlan = singlePlan;
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping two reads would silently put one
     * index into another field.
     */
    protected WorkoutSetItem(Parcel in) {
        this.course = in.readParcelable(CourseEntity.class.getClassLoader());
        this.workout = in.readParcelable(WorkoutEntity.class.getClassLoader());
        this.partIndex = in.readInt();
        this.groupIndex = in.readInt();
        this.setIndex = in.readInt();
        this.roundIndex = in.readInt();
        // The boolean travels as a byte: any nonzero value reads back as true.
        this.singlePlan = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two nested entities are written as parcelables, which is why the Parcel constructor
        // passes each one's class loader when reading them back.
        dest.writeParcelable(this.course, flags);
        dest.writeParcelable(this.workout, flags);
        dest.writeInt(this.partIndex);
        dest.writeInt(this.groupIndex);
        dest.writeInt(this.setIndex);
        dest.writeInt(this.roundIndex);
        dest.writeByte(this.singlePlan ? (byte) 1 : (byte) 0);
    }
}

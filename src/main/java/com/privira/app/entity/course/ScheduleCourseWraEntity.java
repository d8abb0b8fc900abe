/*
 * Bundles one course with an array of workout progress entries so both can travel together through
 * an Android Parcel. The fields are written and read in the same order: first the course as a
 * Parcelable, then the array as a typed array.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleCourseWraEntity implements Parcelable{
    private CourseEntity courseEntity;
    private WorkoutProgressEntity[] workoutProgressEntities;

    public ScheduleCourseWraEntity() {
    }

    public ScheduleCourseWraEntity(CourseEntity courseEntity, WorkoutProgressEntity[] workoutProgressEntities) {
        this.courseEntity = courseEntity;
        this.workoutProgressEntities = workoutProgressEntities;
    }

    public CourseEntity getCourseEntity() {
        return courseEntity;
    }

    public void setCourseEntity(CourseEntity courseEntity) {
        this.courseEntity = courseEntity;
    }

    public WorkoutProgressEntity[] getWorkoutProgressEntities() {
        return workoutProgressEntities;
    }

    public void setWorkoutProgressEntities(WorkoutProgressEntity[] workoutProgressEntities) {
        this.workoutProgressEntities = workoutProgressEntities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.courseEntity, flags);
        // writeTypedArray stores no class names, so reading relies on
        // WorkoutProgressEntity.CREATOR and every element is rebuilt as that exact type. A null
        // array is read back as null.
        dest.writeTypedArray(this.workoutProgressEntities, flags);
    }

    protected ScheduleCourseWraEntity(Parcel in) {
        // The class loader of CourseEntity lets readParcelable find the class named in the parcel.
        this.courseEntity = in.readParcelable(CourseEntity.class.getClassLoader());
        this.workoutProgressEntities = in.createTypedArray(WorkoutProgressEntity.CREATOR);
    }

    public static final Creator<ScheduleCourseWraEntity> CREATOR = new Creator<ScheduleCourseWraEntity>() {
        @Override
        public ScheduleCourseWraEntity createFromParcel(Parcel source) {
            return new ScheduleCourseWraEntity(source);
        }

        @Override
        public ScheduleCourseWraEntity[] newArray(int size) {
            return new ScheduleCourseWraEntity[size];
        }
    };
}

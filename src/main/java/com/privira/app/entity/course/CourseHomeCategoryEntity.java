/*
 * Holds a named group of courses for the course home page and parcels the name and the course
 * list.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A named group of courses on the course home page.
 */
public class CourseHomeCategoryEntity implements Parcelable {

    private String name;

    private List<CourseEntity> courses;

    public CourseHomeCategoryEntity() {
    }

    public String getName() {
        return name;
    }

    public List<CourseEntity> getCourses() {
        return courses;
    }

    protected CourseHomeCategoryEntity(Parcel in) {
        name = in.readString();
        // readArrayList rebuilds each course from the class name that writeList recorded, using
        // this class's loader; the result is unchecked, and a null list comes back as null.
        courses = in.readArrayList(CourseHomeCategoryEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Each course is written with writeValue, so a course type that a parcel cannot write
        // makes this throw.
        dest.writeList(courses);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseHomeCategoryEntity> CREATOR = new Creator<CourseHomeCategoryEntity>() {
        @Override
        public CourseHomeCategoryEntity createFromParcel(Parcel in) {
            return new CourseHomeCategoryEntity(in);
        }

        @Override
        public CourseHomeCategoryEntity[] newArray(int size) {
            return new CourseHomeCategoryEntity[size];
        }
    };
}

/*
 * Carries one course's workout details between Android components as a Parcelable: course and
 * workout ids, names, types, duration, count, current day, relax tips, image URL, description and
 * an event data type. Fields are filled through the constructor or setters. writeToParcel then
 * flattens them in a fixed order, and the protected Parcel constructor, reached through CREATOR
 * and BasicCourseModelCreator, reads them back in that same order. The two sequences together are
 * the wire format, so any field added or moved must change in both.
 */
package com.privira.app.entity.course.extra;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BasicCourseModel implements Parcelable {

    /**
     * Android finds this field by name when unparceling; it hands each Parcel to
     * BasicCourseModelCreator, which calls the protected Parcel constructor.
     */
    public static final Creator<BasicCourseModel> CREATOR = new BasicCourseModelCreator();

    private List<String> mRelaxTips;

    private String mCourseId;

    private String courseName;

    private String mWorkoutId;

    private String mCourseType;

    private String mWorkoutType;

    private int mWorkoutDuration;

    private int mCount;

    private int currentDay;

    private String courseImageUrl;

    private String courseDescription;
    private String eventDataType;

    public String getEventDataType() {
        return eventDataType;
    }

    public void setEventDataType(String eventDataType) {
        this.eventDataType = eventDataType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCurrentDay() {
        return currentDay;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public void setCourseDescription(String courseDescription) {
        this.courseDescription = courseDescription;
    }

    public void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }

    /**
     * Returns the stored list itself, so edits the caller makes show up in this model and in any
     * later parcel.
     */
    public List<String> getmRelaxTips() {
        return mRelaxTips;
    }

    public void setmRelaxTips(List<String> mRelaxTips) {
        this.mRelaxTips = mRelaxTips;
    }

    public String getmCourseId() {
        return mCourseId;
    }

    public void setmCourseId(String mCourseId) {
        this.mCourseId = mCourseId;
    }

    public String getmWorkoutId() {
        return mWorkoutId;
    }

    public void setmWorkoutId(String mWorkoutId) {
        this.mWorkoutId = mWorkoutId;
    }

    public String getmCourseType() {
        return mCourseType;
    }

    public void setmCourseType(String mCourseType) {
        this.mCourseType = mCourseType;
    }

    public int getmWorkoutDuration() {
        return mWorkoutDuration;
    }

    public void setmWorkoutDuration(int mWorkoutDuration) {
        this.mWorkoutDuration = mWorkoutDuration;
    }

    public String getmWorkoutType() {
        return mWorkoutType;
    }

    public void setmWorkoutType(String mWorkoutType) {
        this.mWorkoutType = mWorkoutType;
    }

    public int getmCount() {
        return mCount;
    }

    public void setmCount(int mCount) {
        this.mCount = mCount;
    }

    /**
     * The mStepList argument becomes mRelaxTips; courseName, currentDay, courseImageUrl,
     * courseDescription and eventDataType are not set here and stay null or 0 until their setters
     * run.
     */
    public BasicCourseModel(List<String> mStepList, String mCourseId, String mWorkoutId,
                            String mCourseType, String mWorkoutType, int mWorkoutDuration, int mCount) {
        this.mRelaxTips = mStepList;
        this.mCourseId = mCourseId;
        this.mWorkoutId = mWorkoutId;
        this.mCourseType = mCourseType;
        this.mWorkoutType = mWorkoutType;
        this.mWorkoutDuration = mWorkoutDuration;
        this.mCount = mCount;

    }

    public BasicCourseModel(){

    }

    private static List<String> getStringList(Parcel parcel) {
        List<String> stepList = new ArrayList<>();
        parcel.readStringList(stepList);
        return stepList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve values in a fixed sequence: the tips list, five strings, three ints, then
     * three strings. writeStringList also accepts a null list, which createStringArrayList reads
     * back as null.
     */
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeStringList(mRelaxTips);
        parcel.writeString(mCourseId);
        parcel.writeString(courseName);
        parcel.writeString(mWorkoutId);
        parcel.writeString(mCourseType);
        parcel.writeString(mWorkoutType);
        parcel.writeInt(mWorkoutDuration);
        parcel.writeInt(mCount);
        parcel.writeInt(currentDay);
        parcel.writeString(courseImageUrl);
        parcel.writeString(courseDescription);
        parcel.writeString(eventDataType);
    }

    /**
     * Reads in exactly the order writeToParcel writes. If one read is moved or dropped, every
     * later value lands in the wrong field or is read as the wrong type, for example a string read
     * where the int mWorkoutDuration was written.
     */
    protected BasicCourseModel(Parcel in) {
        mRelaxTips = in.createStringArrayList();
        mCourseId = in.readString();
        courseName = in.readString();
        mWorkoutId = in.readString();
        mCourseType = in.readString();
        mWorkoutType = in.readString();
        mWorkoutDuration = in.readInt();
        mCount = in.readInt();
        currentDay = in.readInt();
        courseImageUrl = in.readString();
        courseDescription = in.readString();
        eventDataType = in.readString();
    }
}

/*
 * Immutable record of subscription figures for one course: a subscriber count and a list of
 * recently subscribed profiles. It can be sent through an Android Parcel.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.entity.ProfileEntity;

import java.util.List;

public class StatisticsCourseEntity implements Parcelable {

    private final int subScribedUserCount;
    private final String courseId;
    private final List<ProfileEntity> recentSubscribedUser;

    public StatisticsCourseEntity(int subScribedUserCount, String courseId, List<ProfileEntity> recentSubscribedUser) {
        this.subScribedUserCount = subScribedUserCount;
        this.courseId = courseId;
        this.recentSubscribedUser = recentSubscribedUser;
    }

    public int subScribedUserCount() {
        return subScribedUserCount;
    }

    public String courseId() {
        return courseId;
    }

    public List<ProfileEntity> recentSubscribedUser() {
        return recentSubscribedUser;
    }

    /**
     * A single loader is shared by all readValue calls to resolve the classes of nested values,
     * such as the list elements.
     */
    private static final ClassLoader CL = StatisticsCourseEntity.class.getClassLoader();
    StatisticsCourseEntity(Parcel in) {
        // Reads the three values in the order writeToParcel writes them. The count comes back as a
        // boxed Integer, and the list comes back as a new list built by readValue.
        this((Integer)in.readValue(CL), (String)in.readValue(CL), (List<ProfileEntity>)in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so readValue can restore it without a separate
        // reader for each field.
        dest.writeValue(subScribedUserCount);
        dest.writeValue(courseId);
        dest.writeValue(recentSubscribedUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatisticsCourseEntity> CREATOR = new Creator<StatisticsCourseEntity>() {
        @Override
        public StatisticsCourseEntity createFromParcel(Parcel source) {
            return new StatisticsCourseEntity(source);
        }

        @Override
        public StatisticsCourseEntity[] newArray(int size) {
            return new StatisticsCourseEntity[size];
        }
    };
}

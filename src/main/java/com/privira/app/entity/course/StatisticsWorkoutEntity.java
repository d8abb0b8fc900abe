/*
 * Holds completion figures for one workout within a course: a completed-user count, a list of
 * scores and a list of recently completed profiles. It has an empty constructor, a full
 * constructor and read-only accessors. It passes through an Android Parcel by writeValue and
 * readValue.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.entity.ProfileEntity;

import java.util.List;

public class StatisticsWorkoutEntity implements Parcelable {

    private int completedUserCount;
    private String courseId;
    private String workoutId;
    private List<Integer> score;
    private List<ProfileEntity> recentCompletedUser;

    public StatisticsWorkoutEntity() {
    }

    /**
     * Parameters follow the parcel order of count, courseId, workoutId, score and profiles,
     * although score is assigned first in the body.
     */
    public StatisticsWorkoutEntity(int completedUserCount, String courseId, String workoutId, List<Integer> score, List<ProfileEntity> recentCompletedUser) {
        this.completedUserCount = completedUserCount;
        this.score = score;
        this.courseId = courseId;
        this.workoutId = workoutId;
        this.recentCompletedUser = recentCompletedUser;
    }

    public int completedUserCount() {
        return completedUserCount;
    }

    public String courseId() {
        return courseId;
    }

    public String workoutId() {
        return workoutId;
    }

    public List<Integer> score() {
        return score;
    }

    public List<ProfileEntity> recentCompletedUser() {
        return recentCompletedUser;
    }

    private static final ClassLoader CL = StatisticsWorkoutEntity.class.getClassLoader();

    /**
     * Reads five values in the order writeToParcel writes them and passes them to the full
     * constructor. The count arrives as a boxed Integer and is unboxed there.
     */
    StatisticsWorkoutEntity(Parcel in) {
        this((Integer) in.readValue(CL), (String) in.readValue(CL), (String) in.readValue(CL),
                (List<Integer>) in.readValue(CL), (List<ProfileEntity>) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes the int count to Integer. Lists are written element by element, each
        // with its own type tag.
        dest.writeValue(completedUserCount);
        dest.writeValue(courseId);
        dest.writeValue(workoutId);
        dest.writeValue(score);
        dest.writeValue(recentCompletedUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatisticsWorkoutEntity> CREATOR = new Creator<StatisticsWorkoutEntity>() {
        @Override
        public StatisticsWorkoutEntity createFromParcel(Parcel source) {
            return new StatisticsWorkoutEntity(source);
        }

        @Override
        public StatisticsWorkoutEntity[] newArray(int size) {
            return new StatisticsWorkoutEntity[size];
        }
    };
}

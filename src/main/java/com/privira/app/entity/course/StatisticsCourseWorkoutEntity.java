/*
 * Pairs one course statistics record with a list of workout statistics. Both are carried through
 * an Android Parcel with writeValue and readValue in a fixed order.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StatisticsCourseWorkoutEntity implements Parcelable {

    private final StatisticsCourseEntity course;
    private final List<StatisticsWorkoutEntity> workout;

    public StatisticsCourseWorkoutEntity(StatisticsCourseEntity course, List<StatisticsWorkoutEntity> workout) {
        this.course = course;
        this.workout = workout;
    }

    public StatisticsCourseEntity course() {
        return course;
    }

    public List<StatisticsWorkoutEntity> workout() {
        return workout;
    }

    /**
     * This loader is passed to readValue so the nested StatisticsCourseEntity and
     * StatisticsWorkoutEntity objects can be found by class name when they are rebuilt.
     */
    private static final ClassLoader CL = StatisticsCourseWorkoutEntity.class.getClassLoader();
    StatisticsCourseWorkoutEntity(Parcel in) {
        this((StatisticsCourseEntity)in.readValue(CL), (List<StatisticsWorkoutEntity>)in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores each Parcelable together with its class name. The Parcel constructor
        // reads course first and then workout, matching this order.
        dest.writeValue(course);
        dest.writeValue(workout);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatisticsCourseWorkoutEntity> CREATOR = new Creator<StatisticsCourseWorkoutEntity>() {
        @Override
        public StatisticsCourseWorkoutEntity createFromParcel(Parcel source) {
            return new StatisticsCourseWorkoutEntity(source);
        }

        @Override
        public StatisticsCourseWorkoutEntity[] newArray(int size) {
            return new StatisticsCourseWorkoutEntity[size];
        }
    };
}

/*
 * A DBFlow model that stores a course's workouts and periods lists, keyed by courseId.
 * Workouts_Adapter writes both lists as JSON text columns and reads them back with the setters.
 */
package com.privira.app.entity.course;

import android.support.annotation.NonNull;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class Workouts extends BaseModel {

    private String courseId;

    private List<WorkoutEntity> workouts;

    private  List<WorkoutPeriodEntity> periods;

    /**
     * Used by Workouts_Adapter.newInstance; loadFromCursor then fills every field.
     */
    public Workouts() {}

    public Workouts(String courseId, List<WorkoutEntity> workouts, List<WorkoutPeriodEntity> periods) {
        this.courseId = courseId;
        this.workouts = workouts;
        this.periods = periods;
    }

    public void setPeriods(List<WorkoutPeriodEntity> periods) {
        this.periods = periods;
    }

    public List<WorkoutPeriodEntity> getPeriods() {
        return periods;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @NonNull
    public List<WorkoutEntity> getWorkouts() {
        return workouts;
    }

    public void setWorkouts(List<WorkoutEntity> workouts) {
        this.workouts = workouts;
    }
}

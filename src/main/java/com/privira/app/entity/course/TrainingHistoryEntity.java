/*
 * Holds one past training entry by pairing a progress record with the workout and the course it
 * belongs to; all three start null and are filled through the setters.
 */
package com.privira.app.entity.course;

public class TrainingHistoryEntity {

    private WorkoutProgressEntity record;
    private WorkoutEntity workout;
    private CourseEntity course;

    public TrainingHistoryEntity(){

    }

    public WorkoutProgressEntity getRecord() {
        return record;
    }

    public void setRecord(WorkoutProgressEntity record) {
        this.record = record;
    }

    public WorkoutEntity getWorkout() {
        return workout;
    }

    public void setWorkout(WorkoutEntity workout) {
        this.workout = workout;
    }

    public CourseEntity getCourse() {
        return course;
    }

    public void setCourse(CourseEntity course) {
        this.course = course;
    }
}

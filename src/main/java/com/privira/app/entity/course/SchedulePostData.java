package com.privira.app.entity.course;

/**
 * Body of a plan course re-subscription: the gender, training level stage and goal the schedule
 * is built for.
 */
public class SchedulePostData {

    private String gender;

    private String trainingLevel;

    private String trainingPurpose;

    public SchedulePostData(String gender, String trainingLevel, String trainingPurpose) {
        this.gender = gender;
        this.trainingLevel = trainingLevel;
        this.trainingPurpose = trainingPurpose;
    }
}

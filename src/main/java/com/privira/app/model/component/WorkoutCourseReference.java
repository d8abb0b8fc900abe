package com.privira.app.model.component;

/**
 * Contract for types referring to a course by codename and revision.
 */
public interface WorkoutCourseReference {

    String codename();

    Integer revision();

}

/*
 * Pairs a workout with whether course progress marks it complete; complete defaults to false.
 */
package com.privira.app.course.ui;

import com.privira.app.entity.course.WorkoutEntity;

class WorkoutItem {
    boolean complete;
    WorkoutEntity workout;
}

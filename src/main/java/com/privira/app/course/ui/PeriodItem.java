package com.privira.app.course.ui;

import com.privira.app.entity.course.WorkoutPeriodEntity;

/**
 * A period row with the counts of its completed and scheduled (non-relax) workouts.
 */
final class PeriodItem {
    WorkoutPeriodEntity period;
    int completedCount;
    int totalCount;
}

/*
 * A day status for a date with a recorded training history attached.
 */
package com.privira.app.course;

import com.privira.app.entity.course.TrainingHistoryEntity;

public final class CompletedDayStatus extends DayStatus {
    public TrainingHistoryEntity history;
}

/*
 * Schedule entry for one date: the state code and which workout index applies.
 */
package com.privira.app.course;

import java.util.Date;

public class DayStatus {
    public Date date;
    public int workoutIndex;
    public int state;

    public DayStatus(int state) {
        // -1 marks a status that is not tied to any workout.
        this.workoutIndex = -1;
        this.state = state;
    }

    public DayStatus() {
        this.workoutIndex = -1;
    }
}

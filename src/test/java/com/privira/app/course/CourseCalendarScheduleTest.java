package com.privira.app.course;

import android.app.Application;

import com.google.gson.Gson;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Courses rule: the schedule dates of a course. Each day from the start gets the next workout; a
 * relax workout is its own day; a day before today with nothing done is missed and the same
 * workout moves on to the next day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseCalendarScheduleTest {

    private static CourseEntity course() {
        return new Gson().fromJson("{\"_id\":\"cal-1\",\"courseType\":\"schedule\",\"workouts\":["
                + "{\"_id\":\"w-a\",\"scheduleType\":\"training\"},"
                + "{\"_id\":\"w-rest\",\"scheduleType\":\"relax\"},"
                + "{\"_id\":\"w-b\",\"scheduleType\":\"training\"}]}", CourseEntity.class);
    }

    private static Date daysFromToday(int days) {
        Calendar calendar = DateUtils.today();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    @Test
    public void doneWorkoutsAdvanceOneDayEach() {
        WorkoutProgressEntity done = new WorkoutProgressEntity();
        done.setWorkoutId("w-a");
        done.setTimestamp(daysFromToday(-2));
        List<WorkoutProgressEntity> progress = new ArrayList<>(Collections.singletonList(done));

        CourseCalendar calendar = new CourseCalendar();
        calendar.loadCourse(course(), daysFromToday(-2), progress);

        DayStatus first = calendar.getDayStatus(daysFromToday(-2));
        assertEquals(3, first.state);
        assertEquals(0, first.workoutIndex);
        DayStatus rest = calendar.getDayStatus(daysFromToday(-1));
        assertEquals(1, rest.state);
        assertEquals(1, rest.workoutIndex);
        DayStatus today = calendar.getDayStatus(daysFromToday(0));
        assertEquals(4, today.state);
        assertEquals(2, today.workoutIndex);
        assertEquals(3, calendar.dayStatuses.size());
    }

    @Test
    public void missedDaysKeepTheWorkoutUntilToday() {
        CourseCalendar calendar = new CourseCalendar();
        calendar.loadCourse(course(), daysFromToday(-2), new ArrayList<WorkoutProgressEntity>());

        assertEquals(2, calendar.getDayStatus(daysFromToday(-2)).state);
        assertEquals(0, calendar.getDayStatus(daysFromToday(-2)).workoutIndex);
        assertEquals(2, calendar.getDayStatus(daysFromToday(-1)).state);
        assertEquals(0, calendar.getDayStatus(daysFromToday(-1)).workoutIndex);
        // Today the first workout is due, and the rest of the course follows it.
        assertEquals(4, calendar.getDayStatus(daysFromToday(0)).state);
        assertEquals(0, calendar.getDayStatus(daysFromToday(0)).workoutIndex);
        assertEquals(1, calendar.getDayStatus(daysFromToday(1)).workoutIndex);
        assertEquals(2, calendar.getDayStatus(daysFromToday(2)).workoutIndex);
        // After the last scheduled day nothing is planned, and the course is not finished.
        assertEquals(0, calendar.getDayStatus(daysFromToday(3)).state);
        assertTrue(!calendar.lastWorkoutDone);
    }
}

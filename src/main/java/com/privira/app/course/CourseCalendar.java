/*
 * Builds a day-by-day schedule for a course from a start date and the recorded workout progress,
 * then tells what state any date is in. Both constructors that take a course go through
 * loadCourse, which fills progressByWorkoutId and dayStatuses. getDayStatus reads that map first,
 * then looks for a training history on the same day, and otherwise returns one of three shared
 * default statuses.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.TrainingHistoryEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CourseCalendar {
    /**
     * Shared default statuses that getDayStatus returns for dates outside the schedule map: 5 when
     * no course is loaded, 8 once the last workout is done and the date is after the start, and 0
     * otherwise.
     */
    private static final DayStatus noCourseDay = new DayStatus(5);
    private static final DayStatus unscheduledDay = new DayStatus(0);
    private static final DayStatus afterEndDay = new DayStatus(8);
    public CourseEntity course;
    public Date startDate;
    public boolean lastWorkoutDone;
    /**
     * Keyed by workout id; a later progress entry with the same id replaces an earlier one.
     */
    public Map<String, WorkoutProgressEntity> progressByWorkoutId = new HashMap();
    public HashMap<Date, DayStatus> dayStatuses = new HashMap();
    public List<TrainingHistoryEntity> trainingHistories = new ArrayList();

    public CourseCalendar() {
    }

    public CourseCalendar(CourseEntity course) {
        this.loadCourse(course, course.courseProgress().startTime(), course.courseProgress().workoutProgress());
    }

    public CourseCalendar(CourseEntity course, Date startDate) {
        this.initialize(course, startDate);
    }

    public final DayStatus getDayStatus(Date date) {
        DayStatus status = this.dayStatuses.get(date);
        if (status != null) {
            return status;
        } else {
            // Dates not in the schedule are matched against training histories whose record
            // timestamp, turned into a calendar date, equals the date; the first match wins.
            TrainingHistoryEntity matched = null;
            if (!this.trainingHistories.isEmpty()) {
                Iterator<TrainingHistoryEntity> iterator = this.trainingHistories.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    TrainingHistoryEntity history = iterator.next();
                    if (DateUtils.toCalendar(history.getRecord().getTimestamp()).getTime().equals(date)) {
                        matched = history;
                        break;
                    }
                }
            }

            if (matched != null) {
                CompletedDayStatus completed = new CompletedDayStatus();
                // A matched relax workout gives state 7, and any other workout gives 6.
                if ("relax".equals(matched.getWorkout().scheduleType())) {
                    completed.state = 7;
                } else {
                    completed.state = 6;
                }

                completed.history = matched;
                return completed;
            } else {
                return this.course != null ? (this.lastWorkoutDone && date.after(this.startDate) ? afterEndDay : unscheduledDay) : noCourseDay;
            }
        }
    }

    private synchronized void initialize(CourseEntity course, Date startDate) {
        this.loadCourse(course, startDate, new ArrayList());
    }

    /**
     * Every derived field is reset first, so calling this again rebuilds the schedule from
     * scratch; a null start date becomes today.
     */
    public final synchronized void loadCourse(CourseEntity course, Date startDate, List<WorkoutProgressEntity> progressList) {
        this.dayStatuses.clear();
        this.course = course;
        this.startDate = startDate;
        this.lastWorkoutDone = false;
        Date today = DateUtils.today().getTime();
        if (this.startDate == null) {
            this.startDate = DateUtils.today().getTime();
        }

        this.progressByWorkoutId.clear();
        for (WorkoutProgressEntity progress : progressList) {
            this.progressByWorkoutId.put(progress.workoutId(), progress);
        }

        Calendar calendar = DateUtils.toCalendar(this.startDate);
        List<WorkoutEntity> workouts = course.workouts();
        int workoutIndex = 0;

        // A missed day (state 2) keeps the same workout for the next day
        while (workoutIndex < workouts.size()) {
            DayStatus dayStatus = new DayStatus();
            WorkoutEntity workout = workouts.get(workoutIndex);
            Date day = calendar.getTime();
            dayStatus.date = day;
            if ("relax".equals(workout.scheduleType())) {
                dayStatus.state = 1;
            } else {
                WorkoutProgressEntity progress = this.progressByWorkoutId.get(workout.id());
                if (progress == null) {
                    if (day.before(today)) {
                        dayStatus.state = 2;
                    } else {
                        dayStatus.state = 4;
                    }
                } else if (DateUtils.toCalendar(progress.timestamp()).getTime().after(day)) {
                    dayStatus.state = 2;
                } else {
                    dayStatus.state = 3;
                }
            }

            dayStatus.workoutIndex = workoutIndex;
            this.dayStatuses.put(day, dayStatus);
            // Field 5 is Calendar.DATE, so the calendar moves on one day.
            calendar.add(5, 1);
            // State 2 keeps the same workout for the next day. Example: start three days ago with
            // a training workout that has no progress; the three past days get state 2, today gets
            // state 4, and only then does the index move on. The loop ends because past days run
            // out or the progress date is reached.
            if (dayStatus.state != 2) {
                ++workoutIndex;
            }
        }

        // Requires at least one workout. lastWorkoutDone only checks that the final workout has
        // some progress, not its date.
        WorkoutEntity lastWorkout = workouts.get(workouts.size() - 1);
        if (this.progressByWorkoutId.containsKey(lastWorkout.id())) {
            this.lastWorkoutDone = true;
        }

    }

    public final WorkoutProgressEntity getProgress(String workoutId) {
        return this.progressByWorkoutId.get(workoutId);
    }
}

package com.privira.app.course;

import android.app.Activity;

import com.privira.app.StartHarness;
import com.privira.app.activity.checkin.TrainFinishActivity;
import com.privira.app.entity.course.extra.MediaItemModel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support of the course tests: waits for the first item of an observable while pumping the
 * main looper (the course calls deliver there), builds the players' media items and reads the
 * progress the stub stores.
 */
public final class CourseTestRx {

    private CourseTestRx() {
    }

    public static <T> T await(Observable<T> observable) {
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        observable.first().subscribe(value::set, error::set);
        StartHarness.pumpUntil(() -> value.get() != null || error.get() != null, 15000);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        if (value.get() == null) {
            throw new AssertionError("no item within 15 s");
        }
        return value.get();
    }

    /** A player's media item: a set timed for duration seconds or repeated, or a rest. */
    public static MediaItemModel item(String name, String type, int duration, int repeats) {
        MediaItemModel item = new MediaItemModel();
        item.setmMediaName(name);
        item.setmType(type);
        item.setmDuration(duration);
        item.setmRepeatCount(repeats);
        return item;
    }

    /** The stub's progress row of a user's course (realCount, workoutProgress), or null. */
    public static Map<String, Object> storedProgress(StubServer server, String userId, String courseId) {
        for (Map<String, Object> row : server.store.table("course_progress").where("userId", userId)) {
            if (courseId.equals(row.get("courseId"))) {
                return row;
            }
        }
        return null;
    }

    /** The player opened the finish screen, which stores the course's workout as done once. */
    @SuppressWarnings("unchecked")
    public static void assertFinishSaves(StubServer server, Activity play, String userId, String courseId, String workoutId) {
        assertEquals(TrainFinishActivity.class.getName(), shadowOf(play).peekNextStartedActivity().getComponent().getClassName());
        StartHarness.launch(StartHarness.nextStartedActivity());
        Map<String, Object> progress = storedProgress(server, userId, courseId);
        assertTrue(StartHarness.pumpUntil(() -> ((Number) progress.get("realCount")).intValue() == 1, 15000));
        List<Map<String, Object>> workouts = (List<Map<String, Object>>) progress.get("workoutProgress");
        assertEquals(workoutId, workouts.get(0).get("workoutId"));
    }
}

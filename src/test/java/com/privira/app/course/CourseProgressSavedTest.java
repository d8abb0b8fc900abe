package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Courses job 4 and training job 3 rule: a subscribed course's finished workout is saved to the
 * server, which moves the course's progress to the next workout, and the course's progress then
 * counts it; a later merge of the server's copy takes it for the record already stored.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseProgressSavedTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    @Test
    public void finishedWorkoutIsSavedAndCounted() {
        String userId = MallTestSession.signIn(server);
        CourseManager manager = CourseManager.getInstance();
        CourseEntity course = CourseTestRx.await(manager.loadCourseDetail("suite-1"));
        CourseTestRx.await(manager.subscribeCourse(course, null));

        WorkoutProgressEntity done = new WorkoutProgressEntity();
        done.setCourseId("suite-1");
        done.setWorkoutId("suite-1-w2");
        done.setRealCount(15);
        done.setTimestamp(new Date());
        WorkoutProgressEntity saved = CourseTestRx.await(manager.uploadWorkoutProgress(done));
        assertEquals("suite-1-w2", saved.workoutId());
        // The second of the suite's three workouts.
        assertEquals(2, saved.rank());
        assertEquals(3, saved.total());

        Map<String, Object> progress = CourseTestRx.storedProgress(server, userId, "suite-1");
        assertEquals(2, ((Number) progress.get("currentIndex")).intValue());

        CourseProgressEntity loaded = CourseTestRx.await(manager.courseCreate.queryCourseProgress("suite-1"));
        assertTrue(loaded.workoutProgress().size() >= 1);
        assertEquals(15, loaded.realCount());
        // The server keeps the time as the app sent it, to the millisecond.
        assertEquals(done.timestamp(), loaded.workoutProgress().get(loaded.workoutProgress().indexOf(done)).timestamp());

        // Merged again (as each refresh of the courses tab does), the server's copy of the stored
        // record is the same record: nothing is queued to be posted again.
        manager.progressCache.mergeCourseProgress(loaded);
        manager.progressCache.mergeCourseProgress(CourseTestRx.await(manager.courseCreate.queryCourseProgress("suite-1")));
        assertTrue(manager.progressCache.getWorkoutProgressSyncs().isEmpty());
    }

    @Test
    public void planWorkoutKeepsItsOneBasedDay() {
        MallTestSession.signIn(server);
        CourseManager manager = CourseManager.getInstance();
        CourseEntity plan = CourseTestRx.await(manager.loadCourseDetail("plan-1"));
        CourseTestRx.await(manager.subscribeCourse(plan, null));

        WorkoutProgressEntity done = new WorkoutProgressEntity();
        done.setCourseId("plan-1");
        done.setWorkoutId("plan-1-d1");
        done.setRealCount(1);
        done.setTimestamp(new Date());
        // The plan's first day is day 1, as the finish screen shows it.
        assertEquals(1, CourseTestRx.await(manager.saveWorkoutProgress(plan, done)).completeDays());
    }
}

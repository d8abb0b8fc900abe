/*
 * Checks that the participate screen of a subscribed course shows each workout's completion count
 * and opens an action preview from a set. The test adds two other users' history records for one
 * workout, subscribes the signed-in user to the course through CourseManager, launches the screen
 * and waits until its detail fragment has both its workout rows and their statistics. It then
 * expands the second row and compares its name and count text, and taps the first set's cover to
 * check which screen is started. doneOnServer recounts the stored history, so the expected text
 * follows whatever the shared stub server holds.
 */
package com.privira.app.fragment.course;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.course.CourseParticipateActivity;
import com.privira.app.activity.course.CoursePreviewActivity;
import com.privira.app.course.CourseManager;
import com.privira.app.course.CourseTestRx;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Courses job 3, participants: the participate screen of a subscribed course lists its workouts,
 * each with how many people have done it (the server's workout statistics); an opened workout's
 * set previews its action (courses job 6).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseParticipateCoursesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    /**
     * Counts every training_history row, of any user, whose nested record map names the given
     * workoutId; the cast is unchecked because the stub store keeps rows as plain maps.
     */
    @SuppressWarnings("unchecked")
    private static int doneOnServer(String workoutId) {
        int done = 0;
        for (Map<String, Object> history : server.store.table("training_history").all()) {
            if (workoutId.equals(((Map<String, Object>) history.get("record")).get("workoutId"))) {
                done++;
            }
        }
        return done;
    }

    @Test
    public void workoutsShowHowManyHaveDoneThem() {
        MallTestSession.signIn(server);
        // Two other users' records for the second workout, so its count is at least two whatever
        // else the shared server holds.
        for (String other : new String[]{"other-1", "other-2"}) {
            server.store.table("training_history").insert(StubServer.map("userId", other,
                    "record", StubServer.map("courseId", "suite-1", "workoutId", "suite-1-w2")));
        }
        CourseManager manager = CourseManager.getInstance();
        // The inner await loads the course detail and the outer one subscribes to it; the returned
        // entity is what the screen's intent carries.
        CourseEntity course = CourseTestRx.await(manager.subscribeCourse(CourseTestRx.await(manager.loadCourseDetail("suite-1")), null));

        CourseParticipateActivity screen = StartHarness.<CourseParticipateActivity>launch(
                CourseParticipateActivity.newIntent(RuntimeEnvironment.getApplication(), course)).get();
        CourseDetailFragment detail = (CourseDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits for three adapter rows and three statistics together, because the rows can appear
        // before the counts arrive and the count text would then be checked too early.
        assertTrue(StartHarness.pumpUntil(() -> detail.adapter.getItemCount() == 3 && detail.statistics.size() == 3, 10000));
        // Opening the second workout shows its sets, and the row its count.
        View row = detail.recyclerView.getLayoutManager().findViewByPosition(1);
        StartHarness.tap(row.findViewById(R.id.item_container));
        StartHarness.pump(50);
        // The row is looked up again after the tap and a short pump, because expanding can rebind
        // or replace the view at position 1.
        row = detail.recyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals("第二次", ((TextView) row.findViewById(R.id.workout_name)).getText().toString());
        // The expected text is built from the same format resource with the live count, so history
        // rows left by other tests on the shared server do not break it.
        assertEquals(screen.getString(R.string.attend_user_count, doneOnServer("suite-1-w2")),
                ((TextView) row.findViewById(R.id.complete_user_count)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.detail_workout_list_container).getVisibility());

        RecyclerView sets = (RecyclerView) row.findViewById(R.id.detail_workout_list);
        // Tapping the cover of the expanded row's first set should start the preview; the intent
        // is read from the shadow rather than launched.
        StartHarness.tap(sets.getLayoutManager().findViewByPosition(0).findViewById(R.id.action_cover));
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(CoursePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The first parcelled media item is the set's action, and its name is compared.
        MediaItemModel action = (MediaItemModel) preview.getParcelableArrayListExtra(CoursePreviewActivity.mediaListKey).get(0);
        assertEquals("平板支撑", action.getmMediaName());
    }
}

/*
 * Runs the workout market screen against the shared StubServer after inserting one course. One
 * test opens the course's intro from the list and subscribes. It then checks both that
 * WorkoutCourseActivity is started and that the server's workoutSubscriptions table holds a row
 * for the signed-in user with the course's codename. The other test recreates the activity before
 * the list loads and checks that the new instance still lists the course. rowWithTitle finds the
 * course among the list's laid-out rows.
 */
package com.privira.app.workout;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Training job 5: the workout market lists the server's workout courses; one opens its intro, and
 * subscribing there records the subscription and opens the course's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutMarketTrainingTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
        // The codename "seven-minutes" is what the subscription row is matched by later; the title
        // is the row lookup key, and the description is checked on the intro.
        server.store.table("workoutCourses").insert(StubServer.map("id", "wc-market-1", "title", "七分钟燃脂",
                "description", "每天七分钟", "fatBurning", 4, "bodyShaping", 3, "muscleBuilding", 2, "difficulty", 1, "createTime", 1500000000000L,
                "codename", "seven-minutes", "revision", 2, "coverId", "cover-7", "themeId", "theme-7", "gender", "male",
                "tip", "", "isCustom", false, "isSchedule", false, "productCoverId", "product-7", "price", 0,
                "averageScore", 5, "score", 5, "previewImage", Arrays.asList("p1", "p2", "p3")));
    }

    @Test
    public void subscribingFromTheIntroOpensTheCourse() {
        // signIn returns the user id, which filters the subscription rows at the end.
        String userId = MallTestSession.signIn(server);
        WorkoutMarketActivity market = StartHarness.<WorkoutMarketActivity>launch(
                WorkoutMarketActivity.createIntent(RuntimeEnvironment.getApplication())).get();
        RecyclerView list = (RecyclerView) market.findViewById(R.id.list);
        assertTrue(StartHarness.pumpUntil(() -> rowWithTitle(list, "七分钟燃脂") != null, 10000));

        rowWithTitle(list, "七分钟燃脂").performClick();
        StartHarness.pump(50);
        // The intro is a fragment found by its TAG in the same activity, not a new activity.
        Fragment intro = market.getSupportFragmentManager().findFragmentByTag(WorkoutMarketIntroFragment.TAG);
        assertNotNull(intro);
        assertEquals("每天七分钟", ((TextView) intro.getView().findViewById(R.id.description)).getText().toString());

        intro.getView().findViewById(R.id.action_subscribe).performClick();
        // A one-element array lets the lambda store the intent it finds, since a lambda may only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        assertTrue(StartHarness.pumpUntil(() -> (started[0] = StartHarness.nextStartedActivity()) != null, 10000));
        assertEquals(WorkoutCourseActivity.class.getName(), started[0].getComponent().getClassName());
        boolean recorded = false;
        // OR-ing over all of this user's rows passes if any row has the codename, so other rows
        // from the shared store do no harm.
        for (Map<String, Object> row : server.store.table("workoutSubscriptions").where("user", userId)) {
            recorded |= "seven-minutes".equals(row.get("codename"));
        }
        assertTrue(recorded);
    }

    @Test
    public void marketTurnedWhileLoadingStillListsTheCourses() {
        MallTestSession.signIn(server);
        ActivityController<WorkoutMarketActivity> market = StartHarness.launch(
                WorkoutMarketActivity.createIntent(RuntimeEnvironment.getApplication()));
        // Turned before the list arrives.
        market.recreate();
        // The list is looked up on the new instance from market.get(); the view found before
        // recreate would belong to the destroyed one.
        RecyclerView list = (RecyclerView) market.get().findViewById(R.id.list);
        assertTrue(StartHarness.pumpUntil(() -> rowWithTitle(list, "七分钟燃脂") != null, 10000));
    }

    /**
     * Searches only the children currently laid out and returns null when no row's title matches.
     */
    private static View rowWithTitle(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

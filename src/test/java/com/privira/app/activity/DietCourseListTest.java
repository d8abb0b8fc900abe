/*
 * Opens the eating-out diet course list while signed in against the stub server and waits for its
 * three items. It checks that the first item is the banner wrapper, then taps the second row and
 * follows the started player intent to its back button.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.privira.app.StartHarness;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Diet job 6: the eating-out courses load, the first as the banner, and a course opens its video. */
@RunWith(RobolectricTestRunner.class)
public class DietCourseListTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }


    @Test
    public void coursesLoadAndOneOpensItsVideo() {
        MallTestSession.signIn(server);
        EatingOutDietCourseActivity courses = StartHarness.<EatingOutDietCourseActivity>launch(
                new Intent(RuntimeEnvironment.getApplication(), EatingOutDietCourseActivity.class)).get();
        // Items arrive asynchronously; the first is the wrapper type, so plain course rows begin
        // at position 1.
        assertTrue(StartHarness.pumpUntil(() -> courses.items.size() == 3, 10000));
        assertTrue(courses.items.get(0) instanceof BaseDietCourseActivity.WrapDietCourseEntity);

        RecyclerView list = courses.getRecyclerView();
        // Measuring and laying out at a fixed 480 by 1600 makes the list bind its view holders;
        // findViewHolderForAdapterPosition returns null for positions that are not bound.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Reads the intent the tap recorded; the player is only launched afterwards, from that
        // intent.
        Intent play = StartHarness.nextStartedActivity();
        assertEquals(DietPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player's back shows and leaves.
        DietPlayActivity player = StartHarness.<DietPlayActivity>launch(play).get();
        StartHarness.tap(player.findViewById(com.privira.app.R.id.action_bar_back));
        assertTrue(player.isFinishing());
    }
}

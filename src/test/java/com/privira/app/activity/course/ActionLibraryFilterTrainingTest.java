/*
 * Walks the action library's body-part filter end to end against the shared StubServer. The squat
 * instruction gets a teaching-video URL, and the library loads its three actions. The filter
 * screen is launched from the intent the library asked for, and its tapped row's result is fed
 * back. The list is then reloaded to one action, which opens that action's page. The result
 * hand-off is manual: the test catches the started-for-result intent, runs the filter itself and
 * passes its result intent back to the library.
 */
package com.privira.app.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.CoursePlayActionActivity;
import com.privira.app.activity.FilterCourseActionActivity;
import com.privira.app.entity.course.InstructionEntity;
import com.privira.app.shop.MallTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Training job 4, the body-part filter: the action library's filter picks a body part, the list
 * then holds only that part's actions, and an action opens with its teaching video.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionLibraryFilterTrainingTest {

    @Test
    public void pickedBodyPartFiltersTheLibrary() throws Exception {
        StubServer server = StubServer.shared();
        String video = server.url() + "/files/rep-squat-teaching.mp4";
        // The URL is set in the stub store before anything loads, so the instruction the library
        // later fetches carries it, and the video view must end up playing it.
        server.store.table("instructions").get("rep-squat").put("instructionVideoUrl", video);
        MallTestSession.signIn(server);
        CourseActionListActivity library = StartHarness.<CourseActionListActivity>launch(
                new Intent(RuntimeEnvironment.getApplication(), CourseActionListActivity.class)).get();
        // The first load is posted 100 ms after the screen is created.
        StartHarness.advance(100);
        assertTrue(StartHarness.pumpUntil(() -> library.actions.size() == 3, 10000));

        library.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        // The filter is not started for real. Robolectric records the intent and its request code,
        // and the same intent is later used to route the result back.
        ShadowActivity.IntentForResult asked = shadowOf(library).getNextStartedActivityForResult();
        assertEquals(FilterCourseActionActivity.class.getName(), asked.intent.getComponent().getClassName());
        FilterCourseActionActivity filter = StartHarness.<FilterCourseActionActivity>launch(asked.intent).get();
        RecyclerView options = (RecyclerView) filter.findViewById(R.id.list);
        // A one-slot array lets the polling lambda hand out the row it found, since a lambda can
        // only capture effectively final locals.
        View[] leg = new View[1];
        assertTrue(StartHarness.pumpUntil(() -> (leg[0] = row(options, "腿部")) != null, 10000));
        leg[0].performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        // Simulates the filter returning: the result intent goes to the library's onActivityResult
        // for the request that was started with this intent.
        shadowOf(library).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertTrue(StartHarness.pumpUntil(() -> library.actions.size() == 1, 10000));
        assertEquals("深蹲", library.actions.get(0).getName());

        RecyclerView list = (RecyclerView) library.findViewById(R.id.list);
        // Waits for the RecyclerView to lay out its single row before clicking it.
        assertTrue(StartHarness.pumpUntil(() -> list.getChildCount() == 1, 5000));
        list.getChildAt(0).performClick();
        Intent action = StartHarness.nextStartedActivity();
        assertEquals(CoursePlayActionActivity.class.getName(), action.getComponent().getClassName());
        assertEquals("rep-squat", ((InstructionEntity) action.getParcelableExtra("workout_action")).getId());
        // The action's page names it and plays its teaching video.
        CoursePlayActionActivity detail = StartHarness.<CoursePlayActionActivity>launch(action).get();
        assertEquals("深蹲", ((TextView) detail.findViewById(R.id.action_workoutset_name)).getText().toString());
        assertEquals(video, shadowOf((android.widget.VideoView) detail.findViewById(R.id.play_action_video)).getVideoPath());
    }

    /**
     * Finds a laid-out row whose title equals the text, or returns null. Only children currently
     * attached are searched, so the caller polls until binding has produced the row. Rows without
     * a title view are skipped.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.textViewTitle);
            if (name != null && text.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

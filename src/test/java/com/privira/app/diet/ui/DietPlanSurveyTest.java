/*
 * Submits the free-plan survey from its last screen and checks what the server stores. With all
 * six answers the screen finishes with RESULT_OK and the user's diet row gets status 1. With
 * dietGoal removed, a toast asks for every question to be answered, the screen stays open, and no
 * plan is stored.
 */
package com.privira.app.diet.ui;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diet job 2: the survey's answers are sent and the plan starts; a missing answer stops it. */
@RunWith(RobolectricTestRunner.class)
public class DietPlanSurveyTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }


    /**
     * Launches the end screen with the answers carried in its intent and taps Next to send them;
     * the caller decides what outcome to wait for.
     */
    private static CustomizedFreeDietEndActivity submit(HashMap<String, String> answers) {
        CustomizedFreeDietEndActivity end = StartHarness.<CustomizedFreeDietEndActivity>launch(
                CustomizedFreeDietEndActivity.createIntent(RuntimeEnvironment.getApplication(), answers)).get();
        end.findViewById(R.id.buttonNext).performClick();
        return end;
    }

    /**
     * A complete set of six string answers; the refusal test removes one key from a fresh copy to
     * make it incomplete.
     */
    private static HashMap<String, String> answers() {
        HashMap<String, String> answers = new HashMap<>();
        answers.put("gender", "F");
        answers.put("height", "165");
        answers.put("weight", "55");
        answers.put("birthYear", "1992");
        answers.put("fitnessLevel", "1");
        answers.put("dietGoal", "1");
        return answers;
    }

    @Test
    public void completeAnswersStartTheFreePlan() {
        String userId = MallTestSession.signIn(server);
        CustomizedFreeDietEndActivity end = submit(answers());
        // Sending is asynchronous, and the screen finishes only once the answers are accepted.
        assertTrue(StartHarness.pumpUntil(end::isFinishing, 10000));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(end).getResultCode());
        assertEquals(1, server.store.table("diet").get(userId).get("status"));
    }

    @Test
    public void aMissingAnswerIsRefusedAndTheScreenStays() {
        String userId = MallTestSession.signIn(server);
        HashMap<String, String> answers = answers();
        answers.remove("dietGoal");
        CustomizedFreeDietEndActivity end = submit(answers);
        // The test waits on the toast, not on finishing, because the screen must stay open here.
        assertTrue(StartHarness.pumpUntil(() -> "请完成全部问题".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(end.isFinishing());
        Map<String, Object> diet = server.store.table("diet").get(userId);
        // Passes whether no row was written or a row exists without a plan.
        assertTrue(diet == null || diet.get("plan") == null);
    }
}

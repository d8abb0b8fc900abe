package com.privira.app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.entity.course.extra.CustomModel;
import com.privira.app.entity.misc.ExerciseRate;
import com.privira.app.entity.misc.Sex;
import com.privira.app.shop.MallTestSession;
import com.privira.app.util.ProfileSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The body assessment screen, opened through its start() as the customizing flow would: the BMI,
 * fat, RMR and heart-rate texts and the score for the given body data, and the customized course
 * asked of the server (GET /course/customize) once for gym and once for home.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyRearchWidgetsTest {

    @Test
    public void showsTheAssessmentAndAsksForTheCustomCourses() throws Exception {
        StubServer server = StubServer.shared();
        MallTestSession.signIn(server);
        // 30 years old since the first of January.
        ProfileSession.INSTANCE.getProfile().setBirthday((Calendar.getInstance().get(Calendar.YEAR) - 30) + "-01-01");
        CustomModel model = new CustomModel(Sex.MALE, ExerciseRate.OCCASIONAL, 175, 70, 4, 0, 0, 0,
                "15-20%", CustomModel.CUSTOM_BOTH);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BodyRearchActivity.start(host, model);
        Intent intent = StartHarness.nextStartedActivity();
        assertEquals(BodyRearchActivity.class.getName(), intent.getComponent().getClassName());

        PrintStream out = System.out;
        ByteArrayOutputStream requests = new ByteArrayOutputStream();
        System.setOut(new PrintStream(requests, true, "UTF-8"));
        server.verbose = true;
        BodyRearchActivity screen;
        try {
            screen = StartHarness.<BodyRearchActivity>launch(intent).get();
            // Both plans come back and their course is loaded: the course home is told again each time.
            assertTrue(StartHarness.pumpUntil(() -> refreshes() >= 3, 10000));
        } finally {
            server.verbose = false;
            System.setOut(out);
        }
        String log = requests.toString("UTF-8");
        assertTrue(log, log.contains("GET /course/customize?gender=male&body=5&frequency=2&type=gym -> 200"));
        assertTrue(log, log.contains("GET /course/customize?gender=male&body=5&frequency=2&type=home -> 200"));

        // 70 kg at 175 cm: BMI 22.9, normal; RMR (699.3 + 1093.75 - 147.6 + 5) * 1.55; heart rate 60-75% of 190.
        assertEquals("22.9" + screen.getString(R.string.normal_bmi), text(screen, R.id.bmi_value));
        assertEquals("15-20%", text(screen, R.id.fat_value));
        assertEquals(screen.getString(R.string.normal_fat), text(screen, R.id.fat_status));
        assertEquals(screen.getString(R.string.basic_rmr, 2558), text(screen, R.id.rmr_value));
        assertEquals(screen.getString(R.string.exercise_rate, 114, 142), text(screen, R.id.heart_rate_value));

        // After the reveal: average fat 17%, BMI below 23.5 gives 22.86 * 2 + 33.
        StartHarness.advance(1000);
        assertEquals(78, screen.scoreView.score);
    }

    @Test
    public void aWomanOffTheIdealBmiScoresBelowTheBandTop() throws Exception {
        MallTestSession.signIn(StubServer.shared());
        ProfileSession.INSTANCE.getProfile().setBirthday((Calendar.getInstance().get(Calendar.YEAR) - 30) + "-01-01");
        CustomModel model = new CustomModel(Sex.FEMALE, ExerciseRate.OCCASIONAL, 160, 50, 4, 0, 0, 0,
                "15-20%", CustomModel.CUSTOM_BOTH);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BodyRearchActivity.start(host, model);
        BodyRearchActivity screen = StartHarness.<BodyRearchActivity>launch(StartHarness.nextStartedActivity()).get();
        assertTrue(StartHarness.pumpUntil(() -> refreshes() >= 3, 10000));

        // 50 kg at 160 cm: BMI 19.53; average fat 17% gives 80 - 2.53 * 6.
        StartHarness.advance(1000);
        assertEquals(64, screen.scoreView.score);
    }

    private static int refreshes() {
        int count = 0;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("action_refresh_course_home".equals(sent.getAction())) {
                count++;
            }
        }
        return count;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

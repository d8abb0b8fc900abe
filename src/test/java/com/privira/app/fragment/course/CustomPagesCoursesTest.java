/*
 * Checks that the two body-data screens pass the CustomModel they are started with to their
 * fragment tagged "content", and that they hide the status and navigation bars. The first two
 * tests start each screen through its static start from a plain host activity, then launch the
 * recorded intent and read the model back from the fragment. The third launches the basic screen
 * with a bare intent, so its fragment has a null model, and checks that back both finishes the
 * screen and clears the full-screen flags. setUpApp runs before each test; no stub server is
 * started.
 */
package com.privira.app.fragment.course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privira.app.StartHarness;
import com.privira.app.activity.course.CustomBasicActivity;
import com.privira.app.activity.course.CustomFatActivity;
import com.privira.app.entity.course.extra.CustomModel;
import com.privira.app.entity.misc.ExerciseRate;
import com.privira.app.entity.misc.Sex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Courses job 7: the body-data pages CustomBasicActivity and CustomFatActivity, opened from their
 * manifest entries through their start methods, hand their page the custom model and run full
 * screen. Neither talks to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPagesCoursesTest {

    /**
     * The two flags the screens are expected to set together.
     */
    private static final int FULL_SCREEN = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    @Before
    public void wireServices() {
        StartHarness.setUpApp();
    }

    private static int bars(Activity activity) {
        // Masks the window's visibility flags down to these two, giving 0 when neither is set.
        return activity.getWindow().getDecorView().getSystemUiVisibility() & FULL_SCREEN;
    }

    @Test
    public void fatPageGetsTheModelItsStartPassesOn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only sex, fat rate, percentage text and custom type are read back below; the other
        // arguments are not checked.
        CustomModel answers = new CustomModel(Sex.FEMALE, ExerciseRate.ALWAYS, 160, 48, 3, 10, 20, 30, "20%-25%", CustomModel.CUSTOM_HOME);
        CustomFatActivity.start(host, answers);

        // start only records the intent on the host; launching it creates the screen and its
        // fragment.
        CustomFatActivity fat = StartHarness.<CustomFatActivity>launch(shadowOf(host).getNextStartedActivity()).get();
        CustomFatFragment page = (CustomFatFragment) fat.getSupportFragmentManager().findFragmentByTag("content");
        assertEquals(Sex.FEMALE, page.customModel.getSex());
        assertEquals(3, page.customModel.getFatRate());
        assertEquals("20%-25%", page.customModel.getFatPercentage());
        assertEquals(CustomModel.CUSTOM_HOME, page.customModel.getCustomType());
        // Both flags must be set, since the masked value is compared with their combination.
        assertEquals(FULL_SCREEN, bars(fat));
    }

    @Test
    public void basicPageGetsTheModelItsStartPassesOn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomModel answers = new CustomModel(Sex.MALE, ExerciseRate.OCCASIONAL, 175, 70, 2, 10, 20, 30, "15%-20%", CustomModel.CUSTOM_GYM);
        CustomBasicActivity.start(host, answers);

        CustomBasicActivity basic = StartHarness.<CustomBasicActivity>launch(shadowOf(host).getNextStartedActivity()).get();
        CustomBasicFragment page = (CustomBasicFragment) basic.getSupportFragmentManager().findFragmentByTag("content");
        assertEquals(Sex.MALE, page.customModel.getSex());
        assertEquals(175, page.customModel.getHeight());
        assertEquals(CustomModel.CUSTOM_GYM, page.customModel.getCustomType());
    }

    @Test
    public void basicPageOpensFullScreenAndBackBringsTheBarsBack() {
        // Its manifest entry opens it without a model.
        CustomBasicActivity basic = StartHarness.<CustomBasicActivity>launch(
                new Intent(RuntimeEnvironment.getApplication(), CustomBasicActivity.class)).get();
        CustomBasicFragment page = (CustomBasicFragment) basic.getSupportFragmentManager().findFragmentByTag("content");
        // Without a model extra the fragment's model stays null rather than becoming a default
        // instance.
        assertNull(page.customModel);
        assertEquals(FULL_SCREEN, bars(basic));

        basic.onBackPressed();
        assertTrue(basic.isFinishing());
        // After back the masked flags read 0, so the bars are restored while the screen finishes
        // instead of staying hidden.
        assertEquals(0, bars(basic));
    }
}

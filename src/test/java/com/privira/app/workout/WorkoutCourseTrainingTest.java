/*
 * Runs the workout screens end to end against a shared StubServer, using StartHarness to launch
 * activities and to pump or advance the main looper. Setup inserts one course with one level, one
 * phase and one session of two items: a plank held for 30 s and 10 crunches. Each test signs in
 * first through MallTestSession. The tests then cover the workout tab (recommending, subscribing
 * through the market intro, opening, deleting), the course menu down to a session and the item
 * player with its timer, a tab whose subscribed course is missing from the server, and the
 * countdown sound across a pause and resume of the activity. row, text and listIn find views among
 * the children currently on screen.
 */
package com.privira.app.workout;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.privira.app.MainActivity;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.ProfileFragment;
import com.privira.app.model.workout.WorkoutCourseId;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Training job 5: the older version's workout tab recommends market courses, lists a subscribed
 * course that opens and can be deleted; a workout course opens on its menu of sessions, a session
 * on its items, and an item's player runs its timer and moves on to the next item.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutCourseTrainingTest {

    /**
     * Shared StubServer; the tests fill its store in setup and read it back through the app's
     * screens.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
        // The codename "abs-shaping" with revision 1 is what WorkoutCourseId.create uses later to
        // open this course; the title is the key row() looks up.
        server.store.table("workoutCourses").insert(StubServer.map("id", "wc-abs", "title", "腹肌塑形",
                "description", "两周练出腹肌", "fatBurning", 2, "bodyShaping", 4, "muscleBuilding", 3, "difficulty", 2,
                "createTime", 1500000000000L, "codename", "abs-shaping", "revision", 1, "coverId", "cover-abs",
                "themeId", "theme-abs", "gender", "male", "tip", "", "isCustom", false, "isSchedule", false,
                "productCoverId", "product-abs", "price", 0, "averageScore", 5, "score", 5,
                "previewImage", Arrays.asList("p1", "p2", "p3"),
                "movement", Arrays.asList(movement("m-plank", "平板支撑"), movement("m-crunch", "卷腹")),
                "level", Collections.singletonList(StubServer.map("id", "l1", "title", "入门", "description", "",
                        "ordinal", 1, "repeat", 1, "phase", Collections.singletonList(StubServer.map("id", "p1",
                                "title", "第一阶段", "description", "", "ordinal", 1, "repeat", 1,
                                "session", Collections.singletonList(StubServer.map("id", "s1", "title", "核心激活",
                                        "description", "", "ordinal", 1, "repeat", 1, "fatBurning", 1, "bodyShaping", 1,
                                        "muscleBuilding", 1, "difficulty", 1, "tip", "",
                                        "step", Arrays.asList(
                                                item("i1", 1, "m-plank", "duration", 30),
                                                item("i2", 2, "m-crunch", "repeat", 10))))))))));
    }

    /**
     * Builds one movement map; items refer to it through movementId, and the session list shows
     * its title.
     */
    private static Object movement(String id, String title) {
        return StubServer.map("id", id, "title", title, "description", title + "的要领",
                "createTime", 1500000000000L, "updateTime", 1500000000000L, "iconId", "icon-" + id, "image", Collections.emptyList());
    }

    /**
     * Builds one step of the session: type "duration" shows its quantity in seconds and "repeat"
     * as a count, as the assertions on the session list expect.
     */
    private static Object item(String id, int ordinal, String movement, String type, int quantity) {
        return StubServer.map("id", id, "ordinal", ordinal, "movementId", movement, "groupOrdinal", 1,
                "supersetOrdinal", 1, "type", type, "quantity", quantity);
    }

    @Test
    public void workoutTabSubscribesOpensAndDeletesACourse() {
        MallTestSession.signIn(server);
        ActivityController<MainActivity> main = StartHarness.launch(new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra(ProfileFragment.PROFILE, (android.os.Parcelable) null));
        FragmentTabHost tabs = (FragmentTabHost) main.get().findViewById(android.R.id.tabhost);
        // The tab tag is the activity's class name plus ".WORKOUT"; the same string finds the
        // tab's fragment two lines later.
        tabs.setCurrentTabByTag(MainActivity.class.getName() + ".WORKOUT");
        StartHarness.pump(50);
        Fragment tab = main.get().getSupportFragmentManager().findFragmentByTag(MainActivity.class.getName() + ".WORKOUT");
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.list);
        // Nothing subscribed: the market's courses are recommended.
        assertTrue(StartHarness.pumpUntil(() -> row(list, "腹肌塑形") != null, 10000));

        row(list, "腹肌塑形").performClick();
        Intent intro = StartHarness.nextStartedActivity();
        assertEquals(WorkoutMarketActivity.class.getName(), intro.getComponent().getClassName());
        // Robolectric only records started intents, so the market screen is launched by hand from
        // the recorded intent.
        WorkoutMarketActivity market = StartHarness.<WorkoutMarketActivity>launch(intro).get();
        StartHarness.pump(50);
        market.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.action_subscribe).performClick();
        // Waits for any started activity after subscribing, without checking which one.
        assertTrue(StartHarness.pumpUntil(() -> StartHarness.nextStartedActivity() != null, 10000));

        // Back on the tab: the subscribed course is listed and opens.
        main.pause().resume();
        // Waiting for a menu button in the row as well tells the subscribed listing apart from the
        // earlier recommended row with the same title.
        assertTrue(StartHarness.pumpUntil(() -> row(list, "腹肌塑形") != null && row(list, "腹肌塑形").findViewById(R.id.menu) != null, 10000));
        row(list, "腹肌塑形").performClick();
        assertEquals(WorkoutCourseActivity.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());

        // Its menu deletes it: the tab lists it no more (a deleted course is not recommended again).
        row(list, "腹肌塑形").findViewById(R.id.menu).performClick();
        // The menu shows as a popup window, and listIn digs the ListView of choices out of its
        // content view.
        ListView choices = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals("删除课程", ((MenuItem) choices.getAdapter().getItem(0)).getTitle().toString());
        // A null view and id 0 are enough to select position 0, the delete entry checked above.
        choices.performItemClick(null, 0, 0);
        assertTrue(StartHarness.pumpUntil(() -> row(list, "腹肌塑形") == null, 10000));
    }

    @Test
    public void courseMenuOpensASessionAndItsItems() {
        MallTestSession.signIn(server);
        // Robolectric decodes no sound: the item's countdown sound (res/raw) gets a length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        WorkoutCourseActivity course = StartHarness.<WorkoutCourseActivity>launch(WorkoutCourseActivity.createIntent(
                RuntimeEnvironment.getApplication(), WorkoutCourseId.create("abs-shaping", 1))).get();
        // The course loads asynchronously, so the test waits until the container holds the menu
        // fragment before touching its list.
        assertTrue(StartHarness.pumpUntil(() -> course.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WorkoutCourseMenuFragment, 10000));
        assertEquals("腹肌塑形", course.getTitle().toString());
        RecyclerView menu = (RecyclerView) course.findViewById(R.id.list);
        StartHarness.pump(50);
        assertNotNull(row(menu, "核心激活"));
        // The description line sums up the session's item count and its length.
        assertEquals("2 个动作 · 1 分钟", ((TextView) row(menu, "核心激活").findViewById(R.id.description)).getText().toString());

        // Opening a session replaces the container's fragment and sets the activity title to the
        // session's title.
        row(menu, "核心激活").performClick();
        StartHarness.pump(50);
        assertTrue(course.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WorkoutCourseSessionFragment);
        assertEquals("核心激活", course.getTitle().toString());
        RecyclerView session = (RecyclerView) course.findViewById(R.id.list);
        // The duration item shows its quantity as seconds; the repeat item below shows it as a
        // count.
        assertEquals("30 秒", ((TextView) row(session, "平板支撑").findViewById(R.id.description)).getText().toString());
        assertEquals("10 次", ((TextView) row(session, "卷腹").findViewById(R.id.description)).getText().toString());

        row(session, "平板支撑").performClick();
        StartHarness.pump(50);
        WorkoutCourseItemFragment item = (WorkoutCourseItemFragment) course.getSupportFragmentManager().findFragmentById(R.id.container);
        View screen = item.getView();
        assertEquals("目标 30 秒", text(screen, R.id.goal));
        assertEquals("30", text(screen, R.id.timer_second_digits));
        // Tapping the timer controller starts the countdown, and StartHarness.advance then moves
        // time on by 1000.
        screen.findViewById(R.id.timer_controller).performClick();
        StartHarness.advance(1000);
        assertEquals("28", text(screen, R.id.timer_second_digits));

        // "Next" moves the same fragment on to the crunch item, a repeat item, so its goal is a
        // count and the seconds show 00.
        item.onOptionsItemSelected(new RoboMenuItem(R.id.next));
        assertEquals("目标 10 次", text(screen, R.id.goal));
        assertEquals("00", text(screen, R.id.timer_second_digits));
        // The last item's "next" ends the session: back to its item list.
        item.onOptionsItemSelected(new RoboMenuItem(R.id.next));
        // The end of the session is announced by a toast before the container goes back to the
        // session fragment.
        assertEquals("训练完成", ShadowToast.getTextOfLatestToast());
        assertTrue(course.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WorkoutCourseSessionFragment);
    }

    @Test
    public void workoutTabShowsItsListWhenASubscribedCourseCannotLoad() {
        MallTestSession.signIn(server);
        // A subscribed course that the server no longer has: the tab's listing fails.
        Object subscriptions = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.privira.app.workout.net.SubscriptionManager"), "getInstance",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        ReflectionHelpers.ClassParameter withdrawn = ReflectionHelpers.ClassParameter.from(WorkoutCourseId.class,
                WorkoutCourseId.create("withdrawn-course", 1));
        // Subscribes to a course id the stub store does not hold, so loading that course must
        // fail.
        ReflectionHelpers.callInstanceMethod(subscriptions, "subscribe", withdrawn);
        // The finally block removes the subscription again, so later tests on the shared state
        // never see it.
        try {
            ActivityController<MainActivity> main = StartHarness.launch(new Intent(RuntimeEnvironment.getApplication(),
                    MainActivity.class).putExtra(ProfileFragment.PROFILE, (android.os.Parcelable) null));
            ((FragmentTabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag(MainActivity.class.getName() + ".WORKOUT");
            StartHarness.pump(50);
            View tab = main.get().getSupportFragmentManager().findFragmentByTag(MainActivity.class.getName() + ".WORKOUT").getView();
            // The loading view turning GONE within the limit shows the tab finished its listing
            // despite the failure; the list must then be visible.
            assertTrue(StartHarness.pumpUntil(() -> tab.findViewById(R.id.loading).getVisibility() == View.GONE, 20000));
            assertEquals(View.VISIBLE, tab.findViewById(R.id.list).getVisibility());
        } finally {
            ReflectionHelpers.callInstanceMethod(subscriptions, "remove", withdrawn);
        }
    }

    @Test
    public void pausedCountdownSoundPausesAgainAfterTheScreenCameBack() {
        MallTestSession.signIn(server);
        // Gives the countdown sound a length, as in the session test, so the player can be
        // prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<WorkoutCourseActivity> course = StartHarness.launch(WorkoutCourseActivity.createIntent(
                RuntimeEnvironment.getApplication(), WorkoutCourseId.create("abs-shaping", 1)));
        assertTrue(StartHarness.pumpUntil(() -> course.get().findViewById(R.id.list) != null
                && row((RecyclerView) course.get().findViewById(R.id.list), "核心激活") != null, 10000));
        row((RecyclerView) course.get().findViewById(R.id.list), "核心激活").performClick();
        StartHarness.pump(50);
        row((RecyclerView) course.get().findViewById(R.id.list), "平板支撑").performClick();
        StartHarness.pump(50);
        WorkoutCourseItemFragment item = (WorkoutCourseItemFragment) course.get().getSupportFragmentManager().findFragmentById(R.id.container);
        View timer = item.getView().findViewById(R.id.timer_controller);
        // The countdown sound starts at 5 s left; pausing the timer pauses the sound.
        timer.performClick();
        StartHarness.advance(24500);
        timer.performClick();
        course.pause().resume();
        timer.performClick();
        StartHarness.advance(24500);
        timer.performClick();
        // Reads the fragment's private "mp" field to check that the sound is not playing after the
        // second pause.
        assertFalse(((MediaPlayer) ReflectionHelpers.getField(item, "mp")).isPlaying());
    }

    private static String text(View screen, int id) {
        // Reads the text of the TextView with that id under screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null; for a view that
     * is not a ViewGroup the loop condition is false at once.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches only the rows currently attached to the list, so a row scrolled out of view returns
     * null; contentEquals compares against the CharSequence, which may be styled text.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

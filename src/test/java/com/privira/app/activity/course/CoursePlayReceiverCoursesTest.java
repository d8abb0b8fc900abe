package com.privira.app.activity.course;

import android.content.Intent;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.service.course.MusicService;
import com.privira.app.service.course.OrderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.privira.app.course.CourseTestRx.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Courses job 9: the manual player starts the order service and follows what the service sends
 * through CoursePlayReceiver: the set it moved to and the time of the set.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayReceiverCoursesTest {

    @Before
    public void wireServices() {
        // The players' RoboSpice manager binds its service, which Robolectric connects only when wired.
        StartHarness.setUpApp();
    }

    @Test
    public void playerFollowsTheOrderService() {
        ArrayList<MediaItemModel> media = new ArrayList<>();
        media.add(item("卷腹", "repeat", 0, 15));
        media.add(item("休息", "relax", 20, 0));
        media.add(item("平板支撑", "duration", 40, 0));
        CoursePlayManualActivity play = StartHarness.<CoursePlayManualActivity>launch(CoursePlayManualActivity.newIntent(
                RuntimeEnvironment.getApplication(), media, new BasicCourseModel())).get();
        // The music service starts first, then the order service with the sets (after the
        // RoboSpice services the screen's request manager starts).
        Intent music = nextCourseService();
        assertEquals(MusicService.class.getName(), music.getComponent().getClassName());
        Intent service = nextCourseService();
        assertEquals(OrderService.class.getName(), service.getComponent().getClassName());
        assertEquals(3, service.getParcelableArrayListExtra(OrderService.EXTRA_MEDIA_LIST).size());

        Intent moved = new Intent("com.rjfitime.app.action.set.index.changed");
        moved.putExtra("com.privira.app.set.index", 2);
        moved.putExtra("com.privira.app.has.played.set.count", 1);
        play.sendBroadcast(moved);
        StartHarness.pump(50);
        assertEquals(2, play.currentIndex);
        assertEquals("平板支撑", ((TextView) play.findViewById(R.id.currentWorkoutName)).getText().toString());

        Intent time = new Intent("com.rjfitime.app.action.set.play.duation");
        time.putExtra("com.privira.app.set.play.duration", 65000);
        play.sendBroadcast(time);
        StartHarness.pump(50);
        assertEquals("01:05", play.workoutTime.getText().toString());
    }

    private static Intent nextCourseService() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().startsWith("com.privira.app.service.course."));
        return started;
    }
}

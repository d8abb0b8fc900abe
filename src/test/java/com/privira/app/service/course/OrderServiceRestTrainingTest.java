package com.privira.app.service.course;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.privira.app.entity.course.extra.MediaItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Training jobs 1 and 2 rule: the order service of a manual course runs the sets in order; after
 * a completed set the rests that follow become one rest of their summed length, and skipping it
 * starts the next set, which the screen is told.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderServiceRestTrainingTest {

    private static MediaItemModel item(String name, String type, int duration) {
        MediaItemModel item = new MediaItemModel();
        item.setmMediaName(name);
        item.setmType(type);
        item.setmDuration(duration);
        return item;
    }

    private static void idle(OrderService service) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(service.handler.getLooper()).idle();
    }

    private static Intent lastIndexChange(Application app) {
        Intent last = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.rjfitime.app.action.set.index.changed".equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    @Test
    public void restsBetweenSetsAreJoinedAndSkipStartsTheNextSet() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<MediaItemModel> media = new ArrayList<>();
        media.add(item("深蹲", "repeat", 0));
        media.add(item("休息", "relax", 15));
        media.add(item("休息", "relax", 15));
        media.add(item("平板支撑", "duration", 30));
        Intent start = new Intent(app, OrderService.class).putParcelableArrayListExtra(OrderService.EXTRA_MEDIA_LIST, media);
        OrderService service = Robolectric.buildService(OrderService.class, start).create().startCommand(0, 1).get();
        idle(service);
        assertEquals(0, service.setIndex);
        assertEquals(0, lastIndexChange(app).getIntExtra("com.privira.app.set.index", -1));

        app.sendBroadcast(new Intent("com.privira.app.action.start.current.action.set"));
        idle(service);
        app.sendBroadcast(new Intent("com.privira.app.action.complete.current.action.set"));
        idle(service);
        // Resting: parked before the plank, with both rests in one count-down.
        assertEquals(1, service.playState);
        assertEquals(2, service.setIndex);
        // The count-down has just started from 30 s (its ticks run on the service's thread).
        assertTrue(service.restPlayer.elapsedMillis > 25000 && service.restPlayer.elapsedMillis <= 30000);

        app.sendBroadcast(new Intent("com.privira.app.action.skip.current.action.set"));
        idle(service);
        Intent plank = lastIndexChange(app);
        assertEquals(3, plank.getIntExtra("com.privira.app.set.index", -1));
        assertEquals(1, plank.getIntExtra("com.privira.app.has.played.set.count", -1));
        assertEquals("平板支撑", plank.getStringExtra("com.privira.app.set.getName"));
        service.onDestroy();
    }
}

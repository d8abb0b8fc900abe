/*
 * Checks where a WheelView of ten text items settles after a slow drag. Before each test a wheel
 * showing 5 items is put on screen and laid out, and a listener records every new index it
 * reports. drag sends down, move and up events spread over about a second, then runs the main
 * looper for two seconds so the settling scroll can finish. The tests read the itemHeight and
 * scrollOffset fields directly.
 */
package com.privira.app.view.wheelView;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WheelViewScrollTest {

    private WheelView wheel;
    /**
     * Collects each index passed to onWheelChanged in order, so a test can tell how many changes
     * fired and which.
     */
    private final List<Integer> changes = new ArrayList<>();

    @Before
    public void showWheel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new WheelView(activity);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity,
                new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"}));
        wheel.addOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView w, int newIndex) {
                changes.add(newIndex);
            }
        });
        activity.setContentView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        // itemHeight is known only after layout; every drag distance below is a multiple of it.
        assertTrue(wheel.itemHeight > 0);
    }

    /**
     * Drags the wheel by dy pixels, holds still (so no fling), releases, and lets it settle.
     */
    private void drag(int dy) {
        long t = SystemClock.uptimeMillis();
        float x = 10;
        float y = 400;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        // The finger stays at the same point from t + 50 to t + 1000, so the last stretch of
        // motion before release covers no distance.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1010, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void dragUpTwoItemsAndAQuarterSettlesOnTheThird() {
        int h = wheel.itemHeight;
        // A negative dy moves the finger up and brings later items to the centre; with h = 60, for
        // example, dy = -(120 + 15) = -135, which is 2.25 items.
        drag(-(2 * h + h / 4));
        assertEquals(2, wheel.getCurrentItem());
        // Exactly one change, to 2, so passing index 1 during the drag is never reported.
        assertEquals(Arrays.asList(2), changes);
        // A zero offset shows the settling scroll removed the leftover quarter item and centred
        // item 2.
        assertEquals(0, wheel.scrollOffset);
    }

    @Test
    public void dragPastTheLastItemStopsOnIt() {
        // The drag covers 20 items on a 10-item list; the current item must stop at the last
        // index, 9.
        drag(-20 * wheel.itemHeight);
        assertEquals(9, wheel.getCurrentItem());
    }
}

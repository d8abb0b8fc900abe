/*
 * Drives a PullZoomRecyclerView with synthetic touch events and checks how the height of its
 * header container follows the pull. A five-row list uses one 300 px FrameLayout both as row 0 and
 * as the registered header container. A downward drag of 100 px must set the header's layout
 * height to 340. Releasing must bring it back to 300 once the main looper has run for a second.
 */
package com.privira.app.view.pulltozoomrecyclerview;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PullZoomHeaderTest {

    /**
     * Runs every task that is already due on the paused main looper, so layout and posted work
     * finish before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullingDownGrowsTheHeaderByTwoFifthsOfTheDragThenItSnapsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout header = new FrameLayout(activity);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        PullZoomRecyclerView pullZoom = new PullZoomRecyclerView(activity);
        pullZoom.setLayoutManager(new LinearLayoutManager(activity));
        pullZoom.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Only position 0 has view type 0, so the shared header is created as a row
                // exactly once and the other four rows are plain TextViews.
                return position == 0 ? 0 : 1;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = viewType == 0 ? header : new TextView(parent.getContext());
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // The container given here is the same view as row 0, so the height the pull writes into
        // its layout params is what the list lays out.
        pullZoom.setmHeaderContainer(header);
        pullZoom.setmZoomView(new View(activity));
        activity.setContentView(pullZoom);
        idle();
        // Confirms the 300 px rest height after the first layout, before any touch.
        assertEquals(300, header.getHeight());

        long t = SystemClock.uptimeMillis();
        // The down point at y 50 is where the pull distance is measured from: 150 - 50 = 100 px.
        pullZoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        // passes the touch slop: from here the pull belongs to the zoom view
        pullZoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 150, 0));
        // A second move to the same point adds no distance; it is handled after the pull has been
        // taken over, and the asserted 340 shows the distance still counts from the down point.
        pullZoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 10, 150, 0));
        idle();
        // 100 px of pull, damped by 2.5, adds 40 px to the 300 px rest height
        assertEquals(340, header.getLayoutParams().height);

        // Releases at the same spot; the return to 300 is not immediate, so the looper clock is
        // run forward by one second before the height is read.
        pullZoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 150, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(300, header.getLayoutParams().height);
    }
}

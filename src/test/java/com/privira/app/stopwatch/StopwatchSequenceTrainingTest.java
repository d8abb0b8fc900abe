package com.privira.app.stopwatch;

import android.app.Application;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Training rule: the stopwatch behind the ready count, the set timer and the rest timer. Ticks are
 * fed to its handler one by one (the timer thread is cancelled), so the sequence does not depend
 * on real time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StopwatchSequenceTrainingTest {

    /** Records what the listener was told, in order. */
    static final class Recorder implements StopwatchListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onTick(int elapsedMillis) {
            events.add("tick " + elapsedMillis);
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }

        @Override
        public void onStop(int elapsedMillis) {
            events.add("stop " + elapsedMillis);
        }
    }

    private static Stopwatch started(boolean countDown, int startDelay, Recorder recorder) {
        TimerConfig config = new TimerConfig();
        config.countDown = countDown;
        Stopwatch stopwatch = StopwatchFactory.create(config);
        stopwatch.listener = recorder;
        stopwatch.startDelay = startDelay;
        stopwatch.start();
        stopwatch.tickTask.cancel();
        return stopwatch;
    }

    private static void tick(Stopwatch stopwatch, int count) {
        for (int i = 0; i < count; i++) {
            stopwatch.handler.handleMessage(Message.obtain());
        }
    }

    @Test
    public void readyCountdownTellsEachSecondThenFinishesOnce() {
        Recorder recorder = new Recorder();
        Stopwatch stopwatch = started(true, 3000, recorder);

        // 30 ticks of 100 ms reach 0; one more goes below zero, the next finishes.
        tick(stopwatch, 31);
        assertEquals(java.util.Arrays.asList("start", "tick 2000", "tick 1000", "tick 0"), recorder.events);
        tick(stopwatch, 1);
        assertEquals("finish", recorder.events.get(recorder.events.size() - 1));
        assertEquals(0, stopwatch.elapsedMillis);
        // Ticks the timer thread queued before the finish change nothing.
        tick(stopwatch, 2);
        assertEquals(5, recorder.events.size());
        // A finished count-down is not running, so stop reports nothing.
        stopwatch.stop();
        assertEquals(5, recorder.events.size());
    }

    @Test
    public void setTimerCountsUpWholeSecondsAndKeepsItsTimeOverAPause() {
        Recorder recorder = new Recorder();
        Stopwatch stopwatch = started(false, 0, recorder);
        // A second start while running does not start it again.
        stopwatch.start();
        tick(stopwatch, 15);
        stopwatch.pause();
        assertEquals(1500, stopwatch.elapsedMillis);

        stopwatch.resume();
        stopwatch.tickTask.cancel();
        tick(stopwatch, 5);
        stopwatch.stop();
        assertEquals(java.util.Arrays.asList("start", "tick 1000", "tick 2000", "stop 2000"), recorder.events);
    }

    @Test
    public void restTimerStoppedEarlyReportsStopAndNeverFinish() {
        Recorder recorder = new Recorder();
        Stopwatch stopwatch = started(true, 30000, recorder);
        tick(stopwatch, 10);
        stopwatch.stop();
        assertEquals(java.util.Arrays.asList("start", "tick 29000", "stop 29000"), recorder.events);
    }
}

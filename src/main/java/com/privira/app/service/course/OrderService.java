/*
 * Runs a workout as an ordered list of media items, treating items of type "relax" as rests
 * between sets. Each start intent is queued to OrderHandler as message 0, and prepare loads the
 * list, builds a count-up stopwatch for set progress and a count-down one for rests, and starts
 * the item at setIndex. OrderCommandReceiver and the two stopwatch listeners then drive the
 * workout by calling back into the package-private methods and fields here. Progress and state
 * changes go out as broadcasts, and voice cues play through one MusicPlayer made in onCreate.
 */
package com.privira.app.service.course;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.util.AssetLocation;
import com.privira.app.util.MusicPlayer;
import com.privira.app.stopwatch.Stopwatch;
import com.privira.app.stopwatch.StopwatchFactory;
import com.privira.app.stopwatch.TimerConfig;
import com.privira.app.view.TimerStyle;

import java.util.ArrayList;
import java.util.List;

public class OrderService extends Service {

    public static final String TAG = OrderService.class.getSimpleName() + "TAG";

    /**
     * Key of the MediaItemModel list that prepare reads; a missing list becomes an empty one.
     */
    public static final String EXTRA_MEDIA_LIST = TAG + ".medialist";

    public static final String EXTRA_PLAY_SET_INDEX = TAG + ".playsetindex";

    public static final String EXTRA_PLAY_SET_DURATION = TAG + ".playsetduration";

    /**
     * Index into mediaList of the item in play; advanceSet can push it to mediaList.size() when
     * the last item is done.
     */
    int setIndex;

    /**
     * Milliseconds spent in the current item; startSet adds it to totalPlayed and resets it to 0.
     */
    int setDuration;

    /**
     * Milliseconds of all finished items, the baseline from which OrderProgressListener measures
     * the current set.
     */
    int totalPlayed;

    private String setType;

    boolean paused;

    /**
     * Phase code: startSet sets 5 for a set and startRest sets 1 for a rest; sendSetMessage
     * reports 4 as complete and 1 as skip.
     */
    int playState;

    float volume;

    ArrayList<MediaItemModel> mediaList;

    MediaItemModel currentSet;

    /**
     * Count-up stopwatch whose listener tracks set progress; prepare creates it, so it is null
     * before the first start intent.
     */
    Stopwatch setPlayer;

    /**
     * Count-down stopwatch for rests; its listener moves to the next item when it finishes.
     */
    Stopwatch restPlayer;

    MusicPlayer player;

    private BroadcastReceiver screenReceiver;

    private OrderCommandReceiver setReceiver;

    private volatile Looper looper;

    volatile OrderHandler handler;

    public OrderService() {
        screenReceiver = new OrderActionReceiver(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        HandlerThread thread = new HandlerThread(MusicService.class.getSimpleName());
        thread.start();
        looper = thread.getLooper();
        handler = new OrderHandler(this, looper);
        // The voice cues of the sets (tips, rest and completion prompts).
        player = MusicPlayer.create();

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, screenFilter);

        setReceiver = new OrderCommandReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.privira.app.action.play.next.action.set");
        intentFilter.addAction("com.privira.app.action.play.previous.action.set");
        intentFilter.addAction("com.privira.app.action.play.current.action.set");
        intentFilter.addAction("com.privira.app.action.pause.current.action.set");
        intentFilter.addAction("com.privira.app.action.complete.current.action.set");
        intentFilter.addAction("com.privira.app.action.start.current.action.set");
        intentFilter.addAction("com.privira.app.action.skip.current.action.set");
        intentFilter.addAction("com.privira.app.action.change.current.order.volume");
        intentFilter.addAction("com.privira.app.action.play.specifid,action.set");
        intentFilter.addAction("com.privira.app.action.query_action_set_message");
        registerReceiver(setReceiver, intentFilter);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // START_REDELIVER_INTENT makes the system redeliver the last start intent after a restart,
        // so message 0 is queued again with the same list, index and duration.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service is driven only by start intents and broadcasts.
        return null;
    }

    @Override
    public void onDestroy() {

        if (player != null) {
            player.release();
        }

        stopPlayers();

        // Quitting the looper ends the handler thread and discards messages still queued.
        looper.quit();

        unregisterReceiver(screenReceiver);
        unregisterReceiver(setReceiver);
    }

    /**
     * Keeps the volume on the service even without a player, and passes it on when there is one.
     */
    void applyVolume(float volume) {
        this.volume = volume;

        if (player != null) {
            player.setVolume(this.volume);
        }
    }

    /**
     * Returns the first index after i whose item is not a rest, or -1 if none. Any i of -1 or
     * lower starts the search at 0; e.g. types [set, relax, relax, set] from 0 give 3.
     */
    private int findNextPlayableIndex(int i) {
        i++;
        if (i < 0) {
            i = 0;
        }
        for (; i < mediaList.size(); i++) {
            MediaItemModel item = mediaList.get(i);
            String mediaType = item.getmType();
            if (!"relax".equals(mediaType)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Below the list size the new index is queued to the handler as message 3; exactly at the size
     * the completion prompt plays and the workout finishes; past the size nothing happens. E.g.
     * with 4 items and setIndex 3, the increment to 4 completes the workout.
     */
    final void advanceSet() {

        setIndex++;
        if (setIndex < mediaList.size()) {
            Message msg = handler.obtainMessage();
            msg.what = 3;
            msg.arg1 = setIndex;
            handler.sendMessage(msg);
        } else if (setIndex == mediaList.size()) {
            // play complete
            if (player != null) {
                player.play(AssetLocation.ASSETS.resolve("audio/workout_complete_prompt.mp3"));
            }
            finishAll();
        }
    }

    /**
     * Starts the item at setIndex: banks the current set's time into totalPlayed, stops both
     * stopwatches, broadcasts the new index and item details, then either begins a rest or plays
     * the set's tip voices and records state 5.
     */
    final void startSet() {

        totalPlayed += setDuration;
        setDuration = 0;
        stopPlayers();

        // end
        if (setIndex >= mediaList.size()) {
            return;
        }

        currentSet = mediaList.get(setIndex);
        setType = currentSet.getmType();

        if (setIndex < mediaList.size()) {
            Intent intent = new Intent("com.rjfitime.app.action.set.index.changed");
            intent.putExtra("com.privira.app.set.index", setIndex);
            intent.putExtra("com.privira.app.has.played.set.count", countPlayedSets());
            intent.putExtra("com.privira.app.set.getName", currentSet.getmMediaName());
            intent.putExtra("com.privira.app.set.icon", currentSet.getmIconPath());
            intent.putExtra("com.privira.app.set.type", currentSet.getmType());
            intent.putExtra("com.privira.app.set.format.type", currentSet.getmFormatType());
            sendBroadcast(intent);
        }

        if ("relax".equals(setType)) {
            startRest();
        } else {

            // The two flags pass whether this is the first or the last item in the list.
            List<String> setTipVoicePaths = currentSet.getSetTipVoicePaths(setIndex == 0, setIndex == mediaList.size() - 1);
            if (player != null) {
                player.playAll(setTipVoicePaths);
            }
            playState = 5;
        }
    }

    /**
     * A rest spans each item from setIndex up to the next non-rest item, so rests in a row merge:
     * with [relax 20, relax 10, set] at index 0, restDuration is 30 and setIndex becomes 1.
     * Returns true only when a rest count-down starts; with no set left the workout finishes.
     */
    private boolean startRest() {
        int nextIndex = findNextPlayableIndex(setIndex);
        if (nextIndex == -1) {
            finishAll();
            return false;
        }
        int restDuration = 0;
        for (int i = setIndex; i < nextIndex; i++) {
            restDuration += mediaList.get(i).getmDuration();
        }

        // Placed one before the next set so that advanceSet's increment lands on it, both at once
        // for an empty rest and later from OrderSetListener.onFinish.
        setIndex = nextIndex - 1;
        if (restDuration <= 0) {
            advanceSet();
        } else {
            if (player != null) {
                String prompt;
                // Only rests of 20, 30, 45 and 60 get a prompt naming their length; any other
                // length uses the generic one.
                switch (restDuration) {
                    case 45:
                    case 60:
                    case 30:
                    case 20:
                        prompt = AssetLocation.ASSETS.resolve("audio/rest_" + restDuration + ".mp3");
                        break;
                    default:
                        prompt = AssetLocation.ASSETS.resolve("audio/rest_unknown.mp3");
                        break;
                }
                player.play(prompt);
            }

            // The summed durations are treated as seconds and turned into milliseconds for the
            // count-down, so 30 becomes 30000.
            restPlayer.elapsedMillis = restDuration * 1000;
            restPlayer.start();
            // State 1 marks a rest; sendSetMessage reports it as SKIP.
            playState = 1;
            return true;
        }
        return false;
    }

    /**
     * Stops both stopwatches, adds the current set's time into totalPlayed and broadcasts
     * completion with that set's time and the new total.
     */
    private void finishAll() {
        stopPlayers();

        totalPlayed += setDuration;

        int from = setDuration;
        int to = totalPlayed;

        Intent intent = new Intent("com.privira.app.action.total.set.complete");
        intent.putExtra("com.privira.app.set.play.duration", from);
        intent.putExtra("com.privira.app.set.play.total.duration", to);
        sendBroadcast(intent);
    }

    /**
     * The null checks let this run before prepare has made the stopwatches, such as from
     * onDestroy.
     */
    final void stopPlayers() {
        if (setPlayer != null) {
            setPlayer.stop();
        }
        if (restPlayer != null) {
            restPlayer.stop();
        }
    }

    /**
     * Counts non-rest items before setIndex, bounded by the list size; e.g. [set, relax, set] with
     * setIndex 2 gives 1.
     */
    private int countPlayedSets() {
        int count = 0;
        for (int i = 0; i < setIndex && i < mediaList.size(); i++) {
            MediaItemModel item = mediaList.get(i);
            if (!"relax".equals(item.getmType())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Resets the session from a start intent with new stopwatches on each call; a null intent
     * changes nothing.
     */
    void prepare(Intent intent) {
        if (intent != null) {
            mediaList = intent.getParcelableArrayListExtra(EXTRA_MEDIA_LIST);
            volume = intent.getFloatExtra("com.privira.app.set.volume", 0.0F);
            setIndex = intent.getIntExtra(EXTRA_PLAY_SET_INDEX, 0);
            // startSet, called at the end, moves this value into totalPlayed, so time already
            // spent in the item counts toward the total.
            setDuration = intent.getIntExtra(EXTRA_PLAY_SET_DURATION, 0);

            // counts up through the whole workout
            TimerConfig progressOptions = new TimerConfig();
            progressOptions.countDown = false;
            Stopwatch progressWatch = StopwatchFactory.create(progressOptions);
            progressWatch.listener = new OrderProgressListener(this);
            setPlayer = progressWatch;

            // counts down the rest between sets
            TimerConfig restOptions = new TimerConfig();
            restOptions.countDown = true;
            Stopwatch restWatch = StopwatchFactory.create(restOptions);
            restWatch.listener = new OrderSetListener(this);
            restPlayer = restWatch;

            // A missing list becomes empty, so with the default index 0 startSet stops at its end
            // check without broadcasting.
            if (mediaList == null) {
                mediaList = new ArrayList<>();
            }
            applyVolume(volume);
            startSet();
        }
    }

    /**
     * Maps a position counted among non-rest items to its list index, or -1 when there are fewer;
     * e.g. [set, relax, set] with position 1 gives 2. The short-circuit keeps rests from advancing
     * the count.
     */
    int indexOfPlayableSet(int position) {
        int count = -1;
        for (int i = 0; i < mediaList.size(); i++) {
            if (!"relax".equals(mediaList.get(i).getmType()) && ++count == position) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Jumps to the next non-rest item and queues message 1; at the last set nothing happens.
     */
    void playNextSet() {
        int nextIndex = findNextPlayableIndex(setIndex);
        if (nextIndex != -1) {
            setIndex = nextIndex;
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.arg1 = setIndex;
            handler.sendMessage(msg);
        }
    }

    /**
     * Walks back from setIndex - 1 past rests, first capping the index at the last item in case
     * setIndex has run past the end; at the first set nothing happens, otherwise message 2 is
     * queued.
     */
    void playPreviousSet() {
        int previousIndex = setIndex - 1;
        if (previousIndex > mediaList.size() - 1) {
            previousIndex = mediaList.size() - 1;
        }
        while (previousIndex >= 0 && "relax".equals(mediaList.get(previousIndex).getmType())) {
            previousIndex--;
        }
        if (previousIndex >= 0) {
            setIndex = previousIndex;
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.arg1 = setIndex;
            handler.sendMessage(msg);
        }
    }

    void startSetPlayer() {
        if (setPlayer != null) {
            setPlayer.start();
        }
    }

    void startRestPlayer() {
        if (restPlayer != null) {
            restPlayer.start();
        }
    }

    void resumeVoice() {
        if (player != null) {
            player.resume();
        }
    }

    void pauseVoice() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Queues message 4 with the current index for OrderHandler.
     */
    void replayCurrentSet() {
        if (setIndex != -1) {
            Message msg = handler.obtainMessage();
            msg.what = 4;
            msg.arg1 = setIndex;
            handler.sendMessage(msg);
        }
    }

    /**
     * Answers a status query with the index, the paused flag and a TimerStyle name: state 4 gives
     * COMPLETE, 1 gives SKIP, and any other state, such as 5 for a running set, gives START.
     */
    void sendSetMessage() {
        Intent intent = new Intent("com.privira.app.action.current_action_set_message");
        intent.putExtra("com.privira.app.set.index", setIndex);
        intent.putExtra("com.privira.app.set.is.pause", paused);
        intent.putExtra("com.privira.app.set.status",
                playState == 4 ? TimerStyle.COMPLETE.name()
                        : playState == 1 ? TimerStyle.SKIP.name() : TimerStyle.START.name());
        sendBroadcast(intent);
    }
}

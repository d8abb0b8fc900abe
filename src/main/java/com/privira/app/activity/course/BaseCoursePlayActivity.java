package com.privira.app.activity.course;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.activity.checkin.TrainFinishActivity;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.course.MusicService;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.MusicPlayer;

import java.util.ArrayList;

/**
 * Shared base of the auto and manual course players: the media list and course from the intent,
 * the set navigation that skips relax items, the progress span of each set, the voice and
 * countdown players, the background music service, and the finish of the course.
 */
public abstract class BaseCoursePlayActivity extends BaseActivity {

    public static final String EXTRA_MEDIA_LIST = "com.privira.app.extra.media_list";

    public static final String EXTRA_COURSE = "com.privira.app.extra.course";

    protected ArrayList<MediaItemModel> mediaList;

    protected BasicCourseModel courseModel;

    protected int currentIndex;

    protected MediaItemModel currentMedia;

    /** Type of {@link #currentMedia}: duration, durationMax, repeat, repeatMax, free, freeMax or relax. */
    protected String currentType;

    /** Once a set has started, a pause only stops playback; before that it shows the pause panel. */
    protected boolean isStarted;

    /** Set when the course has run to its end. */
    protected boolean isCompleted;

    /** Voice prompts and tips. */
    protected MusicPlayer voicePlayer;

    /** The 3-2-1 countdown sound. */
    protected MusicPlayer musicPlayer;

    SharedPreferences preferences;

    SharedPreferences.Editor preferencesEditor;

    /** Background music volume, 0 to 1. */
    float bgmVolume;

    boolean bgmOn;

    private Intent musicIntent;

    /** Where the progress bar starts and ends for the current set, in reps or seconds. */
    int progressValue;

    int progressTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        mediaList = intent.getParcelableArrayListExtra(EXTRA_MEDIA_LIST);
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        courseModel = intent.getParcelableExtra(EXTRA_COURSE);
        if (courseModel == null) {
            courseModel = new BasicCourseModel();
        }
    }

    /**
     * Binds the current media to the screen; called each time {@link #currentIndex} changes.
     */
    protected abstract void loadCurrentMedia();

    /** Progress bar hooks; screens with a progress ring override them. */
    protected void setCurrentProgress(int value) {
    }

    protected void setMiddleProgress(int value) {
    }

    protected void setMaxProgress(int value) {
    }

    /**
     * Creates the players and starts the background music.
     */
    protected final void initPlayer() {
        prepareMusic();
        preparePrompts();
    }

    /**
     * Nothing to start before the course data: each set starts its own timer.
     */
    protected final void initTimers() {
    }

    /**
     * Starts on the first set that is not a relax.
     */
    protected final void initCourseData() {
        currentIndex = findNextSetIndex(-1);
        if (currentIndex < 0) {
            currentIndex = 0;
        }
    }

    /**
     * The progress bar's max adds reps for repeat sets and seconds for duration sets.
     */
    protected final void initLabels() {
        int total = 0;
        for (MediaItemModel item : mediaList) {
            total += sizeOf(item);
        }
        setMaxProgress(total);
    }

    /**
     * Reads the music settings and starts MusicService with them.
     */
    protected final void prepareMusic() {
        if (preferences == null) {
            preferences = AppPreferences.INSTANCE.getCourseSoundPrefs();
            preferencesEditor = preferences.edit();
        }
        boolean bgmOpen = preferences.getBoolean("course_bgmusic_sound_is_open", true);
        bgmOn = preferences.getBoolean("course_bgmusic_sound_is_on", true);
        // Stored as 0 to 100; the service takes 0 to 1.
        bgmVolume = bgmOpen && bgmOn ? preferences.getFloat("course_bgmusic_sound_progress", 50) / 100 : 0;
        musicIntent = new Intent(this, MusicService.class);
        musicIntent.putExtra("com.privira.app.music.volume", bgmVolume);
        musicIntent.putExtra("com.privira.app.music.enable", bgmOpen && bgmOn);
        startService(musicIntent);
    }

    /**
     * Creates the voice and countdown players; the voice volume comes from the order settings.
     */
    protected final void preparePrompts() {
        if (preferences == null) {
            preferences = AppPreferences.INSTANCE.getCourseSoundPrefs();
            preferencesEditor = preferences.edit();
        }
        voicePlayer = MusicPlayer.create();
        musicPlayer = MusicPlayer.create();
        if (preferences.getBoolean("course_order_sound_is_open", true)) {
            voicePlayer.setVolume(preferences.getFloat("course_order_sound_progress", 80) / 100);
        } else {
            voicePlayer.setVolume(0);
        }
    }

    protected final void stopMusicService() {
        if (musicIntent != null) {
            stopService(musicIntent);
        }
    }

    /**
     * Tells MusicService the music volume and whether music is on.
     */
    protected final void setMusicVolume(float volume, boolean enabled) {
        Intent intent = new Intent("com.privira.app.action.change.current.music.volume");
        intent.putExtra("com.privira.app.music.volume", volume);
        intent.putExtra("com.privira.app.music.enable", enabled);
        sendBroadcast(intent);
    }

    protected final void setPromptVolume(float volume) {
        voicePlayer.setVolume(volume);
    }

    /**
     * Moves the background music by the given number of tracks.
     */
    protected final void switchMusic(int offset) {
        Intent intent = new Intent("com.privira.app.action.specified.music");
        intent.putExtra("com.privira.app.muusic.skip.index", offset);
        sendBroadcast(intent);
    }

    protected final void releaseState() {
        voicePlayer.release();
        musicPlayer.release();
    }

    protected final void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Works out the progress span of the set at newIndex. Call it before currentIndex changes:
     * currentIndex is read as the set being left.
     */
    protected final void selectMedia(boolean forward, int newIndex) {
        if (mediaList.isEmpty()) {
            return;
        }
        MediaItemModel current = mediaList.get(Math.min(currentIndex, mediaList.size() - 1));
        MediaItemModel next = mediaList.get(newIndex);
        if (currentIndex != newIndex && !forward) {
            // Back: the set left is taken off the end, and the target's size before that end is
            // its start.
            progressTotal -= sizeOf(current);
            progressValue = progressTotal - sizeOf(next);
        } else {
            progressValue = progressTotal;
            progressTotal += sizeOf(next);
        }
        setCurrentProgress(progressValue < 0 ? 0 : progressValue);
        setMiddleProgress(progressTotal < 0 ? 0 : progressTotal);
    }

    private static int sizeOf(MediaItemModel item) {
        if (isRepeatSet(item)) {
            return item.getmRepeatCount();
        } else if (isDurationSet(item)) {
            return item.getmDuration();
        }
        return 0;
    }

    protected final void playPreviousSet() {
        int index = findPreviousSetIndex(currentIndex);
        if (index != -1) {
            selectMedia(false, index);
            currentIndex = index;
            loadCurrentMedia();
        }
    }

    protected final void playNextSet() {
        int index = findNextSetIndex(currentIndex);
        if (index != -1) {
            selectMedia(true, index);
            currentIndex = index;
            loadCurrentMedia();
        }
    }

    /**
     * @return the nearest index after curIndex that is not a relax, or -1
     */
    protected final int findNextSetIndex(int curIndex) {
        int i = curIndex + 1;
        if (i < 0) {
            i = 0;
        }
        while (i < mediaList.size()) {
            if (!"relax".equals(mediaList.get(i).getmType())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * @return the nearest index before curIndex that is not a relax, or -1
     */
    protected final int findPreviousSetIndex(int curIndex) {
        int i = curIndex - 1;
        if (i > mediaList.size() - 1) {
            i = mediaList.size() - 1;
        }
        while (i >= 0) {
            if (!"relax".equals(mediaList.get(i).getmType())) {
                break;
            }
            i--;
        }
        return i;
    }

    static boolean isRepeatSet(MediaItemModel item) {
        return item != null && ("repeat".equals(item.getmType()) || "repeatMax".equals(item.getmType()));
    }

    static boolean isDurationSet(MediaItemModel item) {
        return item != null && ("duration".equals(item.getmType()) || "durationMax".equals(item.getmType()));
    }

    /**
     * Timed sets show the next-set panel earlier than counted ones.
     */
    protected final boolean isShortSet(MediaItemModel item) {
        return isDurationSet(item);
    }

    /**
     * Whole seconds rounded up: 3000 shows "3", 2001 also "3".
     */
    protected final SpannableString formatTime(int millis) {
        return new SpannableString(Integer.toString((int) Math.ceil(millis / 1000.0)));
    }

    /**
     * Seconds left of a timed set; null for repeat and relax sets.
     */
    final SpannableString formatElapsed(int millis) {
        if (currentMedia == null || "repeatMax".equals(currentType) || "repeat".equals(currentType)
                || "relax".equals(currentType)) {
            return null;
        }
        return new SpannableString(String.valueOf(Math.abs(currentMedia.getmDuration() - millis / 1000)));
    }

    final String repeatLabel(int current, int total) {
        return getString(R.string.course_percentage_format, String.valueOf(current), String.valueOf(total));
    }

    /**
     * The video failed too often: the course cannot go on.
     */
    final void finishWithError() {
        Toast.makeText(this, R.string.course_play_error, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Ends the course with the time trained and opens the finish screen.
     */
    protected final void updateProgress(float trainedTime) {
        if (isCompleted || isFinishing()) {
            return;
        }
        isCompleted = true;
        int count = 0;
        for (MediaItemModel item : mediaList) {
            if (!"relax".equals(item.getmType())) {
                count++;
            }
        }
        TrainFinishActivity.start(this, courseModel, trainedTime, count);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        stopMusicService();
        super.onDestroy();
    }
}

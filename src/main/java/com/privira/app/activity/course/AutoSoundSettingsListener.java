/*
 * Applies the sound dialog's changes in the auto player. Each slider or switch is saved to shared
 * preferences, and its 0–100 progress is converted to a 0–1 volume for the background music or the
 * voice player. Dismissing the dialog resumes playback and restores the icon and system UI.
 */
package com.privira.app.activity.course;

import com.privira.app.fragment.course.CourseSoundListener;

final class AutoSoundSettingsListener implements CourseSoundListener {
    AutoSoundSettingsListener(CoursePlayAutoActivity activity) {
        this.activity = activity;
    }

    final CoursePlayAutoActivity activity;

    @Override
    public final void onMusicVolumeChanged(float progress) {
        activity.preferencesEditor.putFloat("course_bgmusic_sound_progress", progress);
        // Progress is on a 0–100 scale, so 50 becomes a volume of 0.5.
        activity.bgmVolume = progress / 100.0f;
        activity.setMusicVolume(activity.bgmVolume, activity.bgmOn);
        activity.preferencesEditor.apply();
    }

    @Override
    public final void onMusicToggled(boolean enabled) {
        activity.preferencesEditor.putBoolean("course_bgmusic_sound_is_open", enabled);
        activity.preferencesEditor.apply();
        activity.bgmOn = enabled;
        if (activity.bgmOn) {
            // Switching music back on restores the saved slider level, with a default of 50
            // (volume 0.5) when nothing is stored.
            float bgmProgress = activity.preferences.getFloat("course_bgmusic_sound_progress", 50.0f);
            activity.bgmVolume = (bgmProgress / 100.0f);
            activity.setMusicVolume(bgmProgress / 100.0f, activity.bgmOn);
            return;
        }
        // Switching music off zeroes bgmVolume but leaves the saved slider progress untouched, so
        // the level returns when music is re-enabled.
        activity.bgmVolume = 0.0f;
        activity.setMusicVolume(activity.bgmVolume, false);
    }

    @Override
    public final void onMusicSwitched(int trackIndex) {
        activity.switchMusic(trackIndex);
    }

    @Override
    public final void onOrderToggled(boolean enabled) {
        activity.preferencesEditor.putBoolean("course_order_sound_is_open", enabled);
        activity.preferencesEditor.apply();
        if (enabled) {
            // The voice volume comes from the saved progress, with a default of 80, so 80 / 100
            // gives 0.8.
            activity.voicePlayer.setVolume(activity.preferences.getFloat("course_order_sound_progress", 80.0f) / 100.0f);
            return;
        }
        activity.voicePlayer.setVolume(0.0f);
    }

    @Override
    public final void onDismissed() {
        activity.preferencesEditor.apply();
        // pausedByUser is cleared before resuming because the media listener's onPrepared pauses
        // again while it is set.
        activity.pausedByUser = false;
        CoursePlayAutoActivity.resumeFromPause(activity);
        activity.updateMusicIcon();
        activity.hideSystemUi();
    }

    @Override
    public final void onOrderVolumeChanged(float progress) {
        activity.preferencesEditor.putFloat("course_order_sound_progress", progress);
        activity.voicePlayer.setVolume(progress / 100.0f);
        activity.preferencesEditor.apply();
    }
}

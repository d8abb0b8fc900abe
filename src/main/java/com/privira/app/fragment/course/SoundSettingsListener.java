/*
 * Applies changes from the course sound dialog. Slider progress is written to the preferences
 * editor and divided by 100 into a player volume for background music or voice. Edits are applied
 * only on dismissal, which also clears the dialog flag and resumes all playback. Dismissal then
 * refreshes the audio switcher and hides the system UI.
 */
package com.privira.app.fragment.course;

final class SoundSettingsListener implements CourseSoundListener {
    final CoursePlayFragment fragment;

    SoundSettingsListener(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMusicVolumeChanged(float progress) {
        // Progress is stored raw and scaled for playback, so 50 becomes 0.5; bgMusicOn is passed
        // through unchanged.
        fragment.preferencesEditor.putFloat("course_bgmusic_sound_progress", progress);
        fragment.bgMusicVolume = progress / 100.f;
        CoursePlayFragment.changeMusicVolume(fragment, fragment.bgMusicVolume, fragment.bgMusicOn);
    }

    @Override
    public final void onOrderVolumeChanged(float progress) {
        fragment.preferencesEditor.putFloat("course_order_sound_progress", progress);
        fragment.voicePlayer.setVolume(progress / 100.f);
    }

    @Override
    public final void onMusicToggled(boolean checked) {
        fragment.preferencesEditor.putBoolean("course_bgmusic_sound_is_open", checked);
        fragment.bgMusicEnabled = checked;
        if (fragment.bgMusicEnabled) {
            // Switching music on reads the stored progress, defaulting to 50, so the volume
            // becomes 0.5 when none is saved.
            final float progress = fragment.preferences.getFloat("course_bgmusic_sound_progress", 50);
            fragment.bgMusicVolume = progress / 100.f;
            CoursePlayFragment.changeMusicVolume(fragment, progress / 100.f, fragment.bgMusicOn);
        } else {
            // Switching off forces volume 0 and passes false instead of bgMusicOn.
            fragment.bgMusicVolume = 0;
            CoursePlayFragment.changeMusicVolume(fragment, fragment.bgMusicVolume, false);
        }
    }

    @Override
    public final void onOrderToggled(boolean checked) {
        fragment.preferencesEditor.putBoolean("course_order_sound_is_open", checked);
        if (checked) {
            // Voice defaults to 80, or 0.8; switching it off mutes the player without changing the
            // stored progress.
            final float progress = fragment.preferences.getFloat("course_order_sound_progress", 80);
            fragment.voicePlayer.setVolume(progress / 100.f);
        } else {
            fragment.voicePlayer.setVolume(0);
        }
    }

    @Override
    public final void onDismissed() {
        // Every putFloat and putBoolean from this dialog session is persisted here in one apply.
        fragment.preferencesEditor.apply();
        CoursePlayFragment.resetVolumeDialogShown(fragment);
        CoursePlayFragment.resumeAll(fragment);
        fragment.refreshAudioSwitcher();
        fragment.hideSystemUi();
    }

    @Override
    public final void onMusicSwitched(int id) {
        CoursePlayFragment.skipToMusic(fragment, id);
    }
}

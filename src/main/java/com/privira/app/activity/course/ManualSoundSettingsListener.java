/*
 * Applies the sound dialog's changes in the manual player. Each value is saved to shared
 * preferences and its 0–100 progress is converted to a 0–1 volume. Voice volume is kept in
 * orderVolume and passed on through sendOrderVolume. Dismissing the dialog resumes the video,
 * sends the play-set broadcast, updates the audio switcher and hides the system UI.
 */
package com.privira.app.activity.course;

import com.privira.app.fragment.course.CourseSoundListener;

final class ManualSoundSettingsListener implements CourseSoundListener {
	ManualSoundSettingsListener(CoursePlayManualActivity activity) {
		super();
		this.activity = activity;
	}

	final CoursePlayManualActivity activity;

	@Override
	public final void onMusicVolumeChanged(float progress) {
		activity.preferencesEditor.putFloat("course_bgmusic_sound_progress", progress);
		activity.preferencesEditor.apply();
		// Progress is on a 0–100 scale, e.g. 50 gives 0.5.
		activity.bgmVolume = progress / 100.0f;
		activity.setMusicVolume(activity.bgmVolume, activity.bgmOn);
	}

	@Override
	public final void onOrderVolumeChanged(float progress) {
		activity.preferencesEditor.putFloat("course_order_sound_progress", progress);
		activity.preferencesEditor.apply();
		// For example, a progress of 80 gives an orderVolume of 0.8.
		activity.orderVolume = progress / 100.0f;
		activity.sendOrderVolume(activity.orderVolume);
	}

	@Override
	public final void onMusicToggled(boolean enabled) {
		activity.preferencesEditor.putBoolean("course_bgmusic_sound_is_open", enabled);
		activity.preferencesEditor.apply();
		activity.bgmOn = enabled;
		if (activity.bgmOn) {
			// Re-enabling music restores the saved slider level, with a default of 50 (0.5).
			float bgmProgress = activity.preferences.getFloat("course_bgmusic_sound_progress", 50.0f);
			activity.bgmVolume = (bgmProgress / 100.0f);
			activity.setMusicVolume(bgmProgress / 100.0f, activity.bgmOn);
		} else {
			// Switching music off zeroes the volume but keeps the saved progress for the next
			// re-enable.
			activity.bgmVolume = 0.0f;
			activity.setMusicVolume(activity.bgmVolume, false);
		}
	}

	@Override
	public final void onOrderToggled(boolean enabled) {
		activity.preferencesEditor.putBoolean("course_order_sound_is_open", enabled);
		activity.preferencesEditor.apply();
		if (enabled) {
			// Re-enabling voice restores the saved level, with a default of 80 (0.8); switching it
			// off sends 0.
			activity.orderVolume = activity.preferences.getFloat("course_order_sound_progress", 80.0f) / 100.0f;
			activity.sendOrderVolume(activity.orderVolume);
		} else {
			activity.orderVolume = 0.0f;
			activity.sendOrderVolume(activity.orderVolume);
		}
	}

	@Override
	public final void onDismissed() {
		activity.preferencesEditor.apply();
		activity.resumeVideo();
		activity.sendPlaySetBroadcast();
		activity.updateAudioSwitcher();
		activity.hideSystemUi();
	}

	@Override
	public final void onMusicSwitched(int trackIndex) {
		activity.switchMusic(trackIndex);
	}
}

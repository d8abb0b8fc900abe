/*
 * Callbacks from CourseSoundDialogFragment; onMusicSwitched gets -1 for the back button and 1 for
 * forward.
 */
package com.privira.app.fragment.course;

public interface CourseSoundListener {

    void onMusicSwitched(int direction);

    void onMusicToggled(boolean on);

    void onMusicVolumeChanged(float volume);

    void onOrderToggled(boolean on);

    void onDismissed();

    void onOrderVolumeChanged(float volume);
}

/*
 * Receives the sound dialog's callbacks and applies each change to the playback fragment. Slider
 * and toggle changes are staged in the fragment's preference editor, copied into the fragment's
 * volume fields as a 0..1 fraction, and broadcast so music or voice playback picks them up at
 * once. The staged values are written only when the dialog is dismissed. Dismissal also resumes
 * the video and the action set, refreshes the audio icon and hides the system UI.
 */
package com.privira.app.fragment.course;

import android.content.Intent;

final class ControlPanelListener implements CourseSoundListener {

    final CoursePlayManualFragment fragment;

    /**
     * Last music slider progress (0..100) given to this listener. It stays null until the slider
     * moves, and then the toggles fall back to the saved preference.
     */
    private Float musicProgress;

    private Float orderProgress;

    ControlPanelListener(CoursePlayManualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMusicVolumeChanged(float value) {
        fragment.prefsEditor.putFloat("course_bgmusic_sound_progress", value);
        musicProgress = value;
        // Progress is 0..100, so dividing by 100 gives the volume fraction: a slider at 50 becomes
        // 0.5.
        fragment.bgMusicVolume = value / 100.0F;
        Intent intent = new Intent("com.privira.app.action.change.current.music.volume");
        intent.putExtra("com.privira.app.music.volume", fragment.bgMusicVolume);
        intent.putExtra("com.privira.app.music.enable", fragment.bgMusicOn);
        // The broadcast carries the on flag with the volume, so the receiving side gets both in
        // one message.
        fragment.getActivity().sendBroadcast(intent);
    }

    @Override
    public final void onOrderVolumeChanged(float value) {
        fragment.prefsEditor.putFloat("course_order_sound_progress", value);
        orderProgress = value;
        fragment.orderVolume = value / 100.0F;
        Intent intent = new Intent("com.privira.app.action.change.current.order.volume");
        intent.putExtra("com.privira.app.set.volume", fragment.orderVolume);
        fragment.getActivity().sendBroadcast(intent);
    }

    @Override
    public final void onMusicToggled(boolean on) {
        fragment.prefsEditor.putBoolean("course_bgmusic_sound_is_open", on);
        fragment.bgMusicOpen = on;
        if (fragment.bgMusicOpen) {
            // The cached slider value comes first because the editor has not been applied yet, so
            // prefs may still hold the old progress. With neither, the default 50 gives 0.5.
            float music = musicProgress != null ? musicProgress
                    : fragment.prefs.getFloat("course_bgmusic_sound_progress", 50.0F);
            fragment.bgMusicVolume = music / 100.0F;
            // If the separate music-on flag is false, the volume is forced to 0 even though the
            // toggle is open.
            if (!fragment.bgMusicOn) {
                fragment.bgMusicVolume = 0;
            }
            Intent intent = new Intent("com.privira.app.action.change.current.music.volume");
            intent.putExtra("com.privira.app.music.volume", fragment.bgMusicVolume);
            intent.putExtra("com.privira.app.music.enable", fragment.bgMusicOn);
            fragment.getActivity().sendBroadcast(intent);
        } else {
            // Closing the toggle mutes through a volume of 0 in the same volume broadcast, not
            // through a different action.
            fragment.bgMusicVolume = 0;
            Intent intent = new Intent("com.privira.app.action.change.current.music.volume");
            intent.putExtra("com.privira.app.music.volume", fragment.bgMusicVolume);
            intent.putExtra("com.privira.app.music.enable", fragment.bgMusicOn);
            fragment.getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public final void onOrderToggled(boolean on) {
        fragment.prefsEditor.putBoolean("course_order_sound_is_open", on);
        if (on) {
            // A value changed in this dialog is only staged, so it is used before the saved
            // progress.
            float order = orderProgress != null ? orderProgress
                    : fragment.prefs.getFloat("course_order_sound_progress", 80.0F);
            fragment.orderVolume = order / 100.0F;
            Intent intent = new Intent("com.privira.app.action.change.current.order.volume");
            intent.putExtra("com.privira.app.set.volume", fragment.orderVolume);
            fragment.getActivity().sendBroadcast(intent);
        } else {
            // Closing the order toggle sends volume 0 rather than a stop action.
            fragment.orderVolume = 0;
            Intent intent = new Intent("com.privira.app.action.change.current.order.volume");
            intent.putExtra("com.privira.app.set.volume", fragment.orderVolume);
            fragment.getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public final void onDismissed() {
        // apply() writes every staged slider and toggle value at once; until here they live only
        // in the editor.
        fragment.prefsEditor.apply();
        // Playback was paused when the dialog opened, so video and action set are resumed here.
        fragment.resumeVideo();
        fragment.sendPlayActionSetBroadcast();
        fragment.updateAudioSwitcher();
        fragment.hideSystemUi();
    }

    @Override
    public final void onMusicSwitched(int index) {
        // Asks the music side to jump to the track at the chosen index.
        Intent intent = new Intent("com.privira.app.action.specified.music");
        intent.putExtra("com.privira.app.muusic.skip.index", index);
        fragment.getActivity().sendBroadcast(intent);
    }

}

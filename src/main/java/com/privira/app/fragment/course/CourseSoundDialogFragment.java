/*
 * Full-screen dialog for course sound settings: background music and the order sound each have an
 * on/off switch and a volume bar, and two buttons step through the BgMusic tracks. Saved values
 * are read from the course sound preferences when the view is created; only the track index is
 * written back here, while switch, volume and track changes are reported to listener. The back
 * arrow and the Back key both dismiss and then call onDismissed.
 */
package com.privira.app.fragment.course;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.misc.BgMusic;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.view.OnSwitchCheckedListener;
import com.privira.app.view.SeekBarListener;
import com.privira.app.view.SeekBarView;
import com.privira.app.view.SwitchView;

public final class CourseSoundDialogFragment extends DialogFragment implements View.OnClickListener, SeekBarListener, OnSwitchCheckedListener {

    /**
     * Left unset here; each callback below is guarded by a null check, so with no listener the
     * dialog still updates its own views.
     */
    public CourseSoundListener listener;

    public static final String TAG = DialogFragment.class.getSimpleName() + ".TAG";

    /**
     * Last order volume passed to listener during a drag, starting at 0; see onProgressChanged.
     */
    private float orderVolume;

    /**
     * Music counterpart of orderVolume.
     */
    private float musicVolume;

    private SwitchView bgMusicSwitch;

    private SwitchView bgOrderSwitch;

    private SeekBarView bgMusicSeekBar;

    private SeekBarView bgOrderSeekBar;

    /**
     * Mode 1 gives the taller top margins in setLayoutMode; the default 2, like any value other
     * than 1, gives the shorter ones.
     */
    private int layoutMode = 2;

    private View bgVoiceLayout;

    private View countVoiceLayout;

    private ImageView forwardMusic;

    private ImageView backMusic;

    /**
     * Position in BgMusic.values(); stored under course_bgmusic_sound_index and must stay below
     * musicCount.
     */
    private int musicIndex;

    private TextView musicName;

    private ImageView actionBarBack;

    private int musicCount;

    /**
     * The mode is kept in the field rather than in the arguments bundle, which is left empty.
     */
    public static CourseSoundDialogFragment newInstance(int mode) {
        CourseSoundDialogFragment f = new CourseSoundDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        f.layoutMode = mode;
        return f;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenFragmentStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_sound, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countVoiceLayout = view.findViewById(R.id.countVoiceLayout);
        bgVoiceLayout = view.findViewById(R.id.bgVoiceLayout);
        bgMusicSeekBar = (SeekBarView) view.findViewById(R.id.bg_music_seekbar);
        bgOrderSeekBar = (SeekBarView) view.findViewById(R.id.bg_order_seekbar);
        bgMusicSwitch = (SwitchView) view.findViewById(R.id.bg_music_switcher);
        bgOrderSwitch = (SwitchView) view.findViewById(R.id.bg_order_switcher);
        forwardMusic=((ImageView)view.findViewById(R.id.forward_music));
        actionBarBack= (ImageView) view.findViewById(R.id.action_bar_back);
        backMusic=(ImageView)view.findViewById(R.id.back_music);
        musicName=(TextView)view.findViewById(R.id.bg_music_name);
        forwardMusic.setOnClickListener(this);
        backMusic.setOnClickListener(this);
        actionBarBack.setOnClickListener(this);
        bgMusicSeekBar.setOnSeekBarChangeListener(this);
        bgOrderSeekBar.setOnSeekBarChangeListener(this);
        bgOrderSwitch.setOnCheckedChangeListener(this);
        bgMusicSwitch.setOnCheckedChangeListener(this);

        musicCount = BgMusic.values().length;

        getDialog().setOnKeyListener(new CourseSoundKeyListener(this));


        // Defaults when nothing is saved: music volume 50, order volume 80, both switches on,
        // track index 1. The volumes go to locals, not to the volume fields.
        SharedPreferences preferences = AppPreferences.INSTANCE.getCourseSoundPrefs();
        float musicVolume = preferences.getFloat("course_bgmusic_sound_progress", 50f);
        float orderVolume = preferences.getFloat("course_order_sound_progress", 80f);
        boolean musicPlay = preferences.getBoolean("course_bgmusic_sound_is_open", true);
        boolean orderPlay = preferences.getBoolean("course_order_sound_is_open", true);
        preferences.getBoolean("course_bgmusic_sound_is_on", true);
        musicIndex = preferences.getInt("course_bgmusic_sound_index", 1);

        bgMusicSeekBar.setProgress((int) musicVolume);
        bgOrderSeekBar.setProgress((int) orderVolume);
        bgMusicSwitch.setOn(musicPlay);
        bgOrderSwitch.setOn(orderPlay);
        // Track buttons and each volume bar are usable only while their switch is on;
        // onCheckedChanged keeps this in step afterwards.
        backMusic.setEnabled(musicPlay);
        forwardMusic.setEnabled(musicPlay);
        bgMusicSeekBar.setEnabled(musicPlay);
        bgOrderSeekBar.setEnabled(orderPlay);
        // A saved index of musicCount or more would throw here.
        musicName.setText(BgMusic.values()[musicIndex].toString());

        // Applies a mode that may have been set before the views existed.
        setLayoutMode(layoutMode);
    }

    /**
     * Can be called before onViewCreated: then it only stores the mode, which onViewCreated
     * applies later. Afterwards it edits the existing margin params of both layouts in place.
     */
    public final void setLayoutMode(final int mode) {
        this.layoutMode = mode;
        if (countVoiceLayout != null) {
            ViewGroup.MarginLayoutParams countVoiceParams = (ViewGroup.MarginLayoutParams) countVoiceLayout.getLayoutParams();
            ViewGroup.MarginLayoutParams bgVoiceParams = (ViewGroup.MarginLayoutParams) bgVoiceLayout.getLayoutParams();

            if (mode == 1) {
                countVoiceParams.topMargin = ScreenMetrics.INSTANCE.dpToPx(160f);
                bgVoiceParams.topMargin = ScreenMetrics.INSTANCE.dpToPx(90f);
            } else {
                countVoiceParams.topMargin = ScreenMetrics.INSTANCE.dpToPx(50f);
                bgVoiceParams.topMargin = ScreenMetrics.INSTANCE.dpToPx(68f);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar while the dialog shows.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        new StringBuilder("onMultiWindowModeChanged   isInMultiWindowMode = ").append(isInMultiWindowMode);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor edit;
        switch (v.getId()){
            case R.id.back_music: {
                // The listener hears the step before the index moves. The sum wraps backwards:
                // with musicCount 5, index 0 becomes (0 - 1 + 5) % 5 = 4.
                if(listener!=null)listener.onMusicSwitched(-1);
                    musicIndex=(musicIndex-1+musicCount)%musicCount;
                    musicName.setText(BgMusic.values()[musicIndex].toString());
                    edit = AppPreferences.INSTANCE.getCourseSoundPrefs().edit();
                    edit.putInt("course_bgmusic_sound_index", musicIndex);
                    // commit writes synchronously, so the new index is stored before the click
                    // returns.
                    edit.commit();
                break;
            }
            case R.id.forward_music: {
                if(listener!=null)listener.onMusicSwitched(1);
                // Wraps forward: with musicCount 5, index 4 becomes (4 + 1 + 5) % 5 = 0.
                musicIndex=(musicIndex+1+musicCount)%musicCount;
                musicName.setText(BgMusic.values()[musicIndex].toString());
                edit = AppPreferences.INSTANCE.getCourseSoundPrefs().edit();
                edit.putInt("course_bgmusic_sound_index", musicIndex);
                edit.commit();
                break;
            }
            case R.id.action_bar_back:
                // Dismisses first, then tells the listener, the same order as
                // CourseSoundKeyListener.
                dismiss();
                if(listener!=null)listener.onDismissed();
                break;
            default:
                break;
        }

    }

    @Override
    public final void onProgressChanged(SeekBarView seekBar, float progress) {
        if(listener!=null){
            // only report changes of at least 3.3 while dragging
            if(seekBar.getId()==R.id.bg_music_seekbar){
                // Example: with musicVolume 50, a drag to 52 is not reported, while 53.5 is and
                // becomes the new reference. The first drag compares against 0.
                if (Math.abs(musicVolume - progress) >= 3.3f) {
                    musicVolume = progress;
                    listener.onMusicVolumeChanged(progress);
                }
            }else if(seekBar.getId()==R.id.bg_order_seekbar){
                if (Math.abs(orderVolume - progress) >= 3.3f) {
                    orderVolume = progress;
                    listener.onOrderVolumeChanged(progress);
                }
            }
        }
    }

    @Override
    public final void onProgressEnded(SeekBarView seekBar, float progress) {
            // The final value is reported however close it is to the last one, and the reference
            // fields are not updated.
            if(listener!=null){
                if(seekBar.getId()==R.id.bg_music_seekbar){
                    listener.onMusicVolumeChanged(progress);
                }else if(seekBar.getId()==R.id.bg_order_seekbar){
                    listener.onOrderVolumeChanged(progress);
                }
            }
    }

    @Override
    public final void onCheckedChanged(SwitchView switchView, boolean isChecked) {
        // Music off disables both track buttons and the music bar; order off disables only the
        // order bar.
        if(switchView.getId()==R.id.bg_music_switcher){
            if(listener!=null)listener.onMusicToggled(isChecked);
            backMusic.setEnabled(isChecked);
            forwardMusic.setEnabled(isChecked);
            bgMusicSeekBar.setEnabled(isChecked);
        }else if(switchView.getId()==R.id.bg_order_switcher){
            if(listener!=null)listener.onOrderToggled(isChecked);
            bgOrderSeekBar.setEnabled(isChecked);
        }
    }

}

/*
 * Lets the user pick a cover photo, a location and a mood for a check-in, and passes each choice
 * to the hosting activity through CheckinEditListener rather than keeping it. The cover and the
 * location are chosen in other activities started for a result with request codes 100 and 16.
 * onActivityResult turns their replies into listener calls and label changes. The mood comes from
 * the RadioGroup item callback, which also plays a short floating-label animation over the tapped
 * icon. The edit type given to newInstance only decides which cover labels appear, and onAttach
 * needs a host that implements the listener before any of these callbacks can run.
 */
package com.privira.app.fragment.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.LocalAlbumActivity;
import com.privira.app.activity.checkin.CheckinLocationsActivity;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.view.OnViewClickListener;
import com.privira.app.view.RadioGroup;

import org.apache.commons.lang3.StringUtils;

public class CheckinEditFragment extends BaseFragment implements View.OnClickListener, OnViewClickListener {

    public static final String TAG = CheckinEditFragment.class.getSimpleName();

    /**
     * newInstance stores its argument under this key, and onCreate reads it back as the edit type.
     */
    public static final String ARG_MEDIA_TRANSMISSION = TAG + ".arg_media_transmission";

    public static CheckinEditFragment newInstance(String filePath) {
        CheckinEditFragment checkinEditFragment = new CheckinEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MEDIA_TRANSMISSION, filePath);
        checkinEditFragment.setArguments(bundle);
        return checkinEditFragment;
    }

    /**
     * The hosting activity, set in onAttach; every cover, location and mood change is forwarded to
     * it.
     */
    private CheckinEditListener listener;

    private FrameLayout locationView;

    /**
     * Created on the first mood tap and added to the window's decor view, then reused for later
     * taps.
     */
    private TextView floatingText;

    private RadioGroup moodGroup;

    private TextView coverView;

    private TextView locationStatusView;

    /**
     * Edit type from the arguments; only "type_edit_special" and "type_edit_traditional" change
     * the cover labels, and any other value keeps the layout's defaults.
     */
    private String editType;

    public CheckinEditFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting here makes a host without CheckinEditListener fail at attach time with a
            // ClassCastException, not at the user's first choice.
            listener = (CheckinEditListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onCropStatusChangeListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be built through newInstance, which is what supplies this
        // argument.
        editType = getArguments().getString(ARG_MEDIA_TRANSMISSION);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkin_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coverView = (TextView) findViewById(R.id.checkin_cover);
        locationStatusView = (TextView) findViewById(R.id.location_status);
        locationView = (FrameLayout) findViewById(R.id.checkin_location);
        moodGroup = (RadioGroup) findViewById(R.id.mood_container);
        locationView.setOnClickListener(this);
        coverView.setOnClickListener(this);
        // Mood selections come back to this fragment through onItemClick.
        moodGroup.setOnCheckedChangeListener(this);

        // onClick checks for this row's id to decide whether to clear the cover or open the album.
        findViewById(R.id.checkin_cover_layout).setOnClickListener(this);

        // Sets the first cover label; a type matching neither case keeps the text from the layout.
        switch (editType) {
            case "type_edit_special":
                coverView.setText(R.string.use_self_photo);
                break;
            case "type_edit_traditional":
                coverView.setText(R.string.replace_photo);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker changes nothing, so the previous cover and location stay in
        // effect.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // Reply from the album picker. For the special type the cover view becomes selected,
            // so the next tap on the row clears the cover instead of reopening the picker.
            case 100:
                if (StringUtils.equals((CharSequence) "type_edit_special", (CharSequence) editType)) {
                    coverView.setSelected(true);
                    coverView.setText(R.string.practice_use_course_photo);
                }
                // The picked media URI reaches the host for either edit type.
                listener.onCoverChanged(data.getStringExtra("arg_media_uri"));
                break;
            // Reply from CheckinLocationsActivity, started in onClick.
            case 16:
                String chosenLocation = data.getStringExtra("locationChoice");
                // The "without location" entry is recognised by its localized text; choosing it
                // clears the location with null and resets the label to "add". Any other string is
                // passed on as the location.
                if (chosenLocation.equals(getString(R.string.without_show_location))) {
                    locationStatusView.setText(R.string.add_location);
                    listener.onLocationChanged(null);
                } else {
                    locationStatusView.setText(R.string.modify_location);
                    listener.onLocationChanged(chosenLocation);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkin_cover_layout:
                // Selected means a chosen photo is in use, which onActivityResult sets for the
                // special type. A tap then drops the photo and sends null; otherwise it opens the
                // album.
                if (coverView.isSelected()) {
                    coverView.setSelected(false);
                    coverView.setText(R.string.practice_use_self_photo);
                    listener.onCoverChanged(null);
                } else {
                    // The result arrives in onActivityResult under request code 100.
                    startActivityForResult(
                            LocalAlbumActivity.newHiddenBottomTabIntent(getActivity()),
                            100
                    );
                }
                break;
            case R.id.checkin_location:
                // The result arrives in onActivityResult under request code 16, with the chosen
                // text in "locationChoice".
                startActivityForResult(new Intent(getActivity(), CheckinLocationsActivity.class), 16);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_checkin_edit, menu);
    }

    @Override
    public final void onItemClick(View tag) {
        // A null view means no mood is checked and is reported as 0. Unknown ids also send 0, so
        // the host can read 0 as "no mood".
        if (tag == null) {
            listener.onMoodChanged(0);
            return;
        }
        // Each known mood id maps to its white drawable resource, which is the value the listener
        // receives, plus a matching label.
        switch (tag.getId()) {
            case R.id.mood_soeasy:
                listener.onMoodChanged(R.drawable.ic_mood_soeasy_white);
                showFloatingText(tag, R.string.mood_so_easy);
                break;
            case R.id.mood_easy:
                listener.onMoodChanged(R.drawable.ic_mood_easy_white);
                showFloatingText(tag, R.string.mood_easy);
                break;
            case R.id.mood_notbad:
                listener.onMoodChanged(R.drawable.ic_mood_notbad_white);
                showFloatingText(tag, R.string.mood_notbad);
                break;
            case R.id.mood_tired:
                listener.onMoodChanged(R.drawable.ic_mood_tired_white);
                showFloatingText(tag, R.string.mood_tired);
                break;
            case R.id.mood_sotired:
                listener.onMoodChanged(R.drawable.ic_mood_sotired_white);
                showFloatingText(tag, R.string.mood_so_tired);
                break;
            default:
                listener.onMoodChanged(0);
                break;
        }
    }

    /**
     * Places the shared floating label at the tapped view's screen position, then fades it out
     * while it grows to 1.5x and drifts up and to the right. For a 48x48 px icon it moves 96 px up
     * and 48 px right over 300 ms.
     */
    private void showFloatingText(View tirggeredView, @StringRes int textRes) {
        final int[] moodLocation = new int[2];
        // The screen coordinates become margins inside the decor view, which is where the label is
        // added.
        tirggeredView.getLocationOnScreen(moodLocation);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = moodLocation[0];
        layoutParams.topMargin = moodLocation[1];

        // The label is added to the activity window only once; later taps only move it by giving
        // it new layout params.
        if (floatingText == null) {
            floatingText = new TextView(getActivity());
            floatingText.setTextColor(getResources().getColor(R.color.colorPrimary));
            ((FrameLayout) getActivity().getWindow().getDecorView()).addView(floatingText, layoutParams);
        } else {
            floatingText.setLayoutParams(layoutParams);
        }
        floatingText.setText(textRes);
        // Cancelling the animation and resetting alpha, scale and translation lets a quick second
        // tap restart it from a visible, unscaled state, not from where the previous run stopped.
        floatingText.animate().cancel();
        floatingText.setAlpha(1f);
        floatingText.setScaleX(1f);
        floatingText.setScaleY(1f);
        floatingText.setTranslationX(0);
        floatingText.setTranslationY(0);
        floatingText.animate()
                .alpha(0f)
                .scaleX(1.5f)
                .scaleY(1.5f)
                .translationY(-tirggeredView.getHeight() * 2)
                .translationX(tirggeredView.getWidth())
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }
}

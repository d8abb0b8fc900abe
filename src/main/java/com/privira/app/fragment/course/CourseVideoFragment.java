/*
 * Plays the videos of a workout's sets one at a time and shows the name, position, body parts,
 * appliance, difficulty and description of the current set. The media list, start index and
 * workout type come from the newInstance arguments or, after recreation, from the saved state.
 * Items whose type is "relax" are skipped everywhere: they are not counted in playableCount, and
 * the previous and next links jump only between other items. Each updateViews call redraws the
 * labels for currentPosition and hands its path to the video view, whose player callbacks come
 * back to this fragment.
 */
package com.privira.app.fragment.course;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.view.CourseVideoView;
import com.privira.app.view.MediaPlayerCallback;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class CourseVideoFragment extends BaseFragment implements View.OnClickListener, MediaPlayerCallback {

    public static final String TAG = CourseVideoFragment.class.getSimpleName() + ".TAG";

    private static final String MEDIA_LIST_KEY = TAG + ".media_list";

    private static final String MEDIA_INDEX_KEY = TAG + ".media_index";

    public static final String WORKOUT_TYPE_KEY = TAG + ".workout_type";

    private LinearLayout difficultyLayout;

    private ImageView backButton;

    private TextView currentNameView;

    private TextView nextNameView;

    private TextView previousNameView;

    private TextView currentIndexView;

    private TextView currentBodyView;

    private TextView currentApplianceView;

    private TextView currentDifficultyView;

    private TextView currentDetailView;

    private RatingBar coachRatingBar;

    private ProgressBar loadingBar;

    private CourseVideoView videoView;

    private ArrayList<MediaItemModel> mediaItems;

    /**
     * This is an index into mediaItems with relax items included, and it is saved and restored
     * across recreation.
     */
    private int currentPosition;

    /**
     * Only the value "auto" shows the coach difficulty block; any other value hides it.
     */
    private String workoutType;

    /**
     * Holds the number of non-relax items, computed once in onCreate and shown as the total in the
     * position label.
     */
    private int playableCount;

    private int setCount;

    public static CourseVideoFragment newInstance(
            ArrayList<MediaItemModel> mediaItemModels, String workoutType, int initIndex, int setCount) {
        CourseVideoFragment fragment = new CourseVideoFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(MEDIA_LIST_KEY, mediaItemModels);
        args.putInt(MEDIA_INDEX_KEY, initIndex);
        args.putString(WORKOUT_TYPE_KEY, workoutType);
        fragment.setArguments(args);
        // setCount is written to the field rather than the arguments or saved state, so a fragment
        // recreated by the system has 0 here.
        fragment.setCount = setCount;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is checked before arguments, so the position the user reached survives
        // recreation.
        if (savedInstanceState != null) {
            mediaItems = savedInstanceState.getParcelableArrayList(MEDIA_LIST_KEY);
            currentPosition = savedInstanceState.getInt(MEDIA_INDEX_KEY);
            workoutType = savedInstanceState.getString(WORKOUT_TYPE_KEY);
        } else if (getArguments() != null) {
            mediaItems = getArguments().getParcelableArrayList(MEDIA_LIST_KEY);
            currentPosition = getArguments().getInt(MEDIA_INDEX_KEY);
            workoutType = getArguments().getString(WORKOUT_TYPE_KEY);
        }
        // For example, the types [work, relax, work] give a playableCount of 2.
        int playableCount = 0;
        for (MediaItemModel item : mediaItems) {
            if (!"relax".equals(item.getmType())) {
                playableCount++;
            }
        }
        this.playableCount = playableCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_preview_manual, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        difficultyLayout = (LinearLayout) view.findViewById(R.id.current_difficulty_layout);
        backButton = (ImageView) view.findViewById(R.id.action_bar_back);
        currentNameView = (TextView) view.findViewById(R.id.current_workoutset_name);
        nextNameView = (TextView) view.findViewById(R.id.next_workoutset_name);
        previousNameView = (TextView) view.findViewById(R.id.previous_workoutset_name);
        currentIndexView = (TextView) view.findViewById(R.id.current_workoutset_index);
        currentBodyView = (TextView) view.findViewById(R.id.current_workoutset_body);
        currentApplianceView = (TextView) view.findViewById(R.id.current_workoutset_appliance);
        currentDifficultyView = (TextView) view.findViewById(R.id.current_workoutset_difficulty);
        currentDetailView = (TextView) view.findViewById(R.id.current_workoutset_detail);
        coachRatingBar = (RatingBar) view.findViewById(R.id.current_coach_class);
        loadingBar = (ProgressBar) view.findViewById(R.id.loading_progress_bar);
        videoView = (CourseVideoView) view.findViewById(R.id.course_video_view);
        backButton.setOnClickListener(this);
        nextNameView.setOnClickListener(this);
        previousNameView.setOnClickListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        currentDetailView.setMovementMethod(ScrollingMovementMethod.getInstance());
        updateViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(MEDIA_LIST_KEY, mediaItems);
        outState.putInt(MEDIA_INDEX_KEY, currentPosition);
        outState.putString(WORKOUT_TYPE_KEY, workoutType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Refreshes every label for currentPosition and starts loading its video. onViewCreated calls
     * it, and so does each previous or next click that finds a target.
     */
    private void updateViews() {
        int nextPlayable = findNextPlayable(currentPosition);
        if (nextPlayable != -1) {
            nextNameView.setVisibility(View.VISIBLE);
            nextNameView.setText(mediaItems.get(nextPlayable).getmMediaName());
        } else {
            nextNameView.setVisibility(View.GONE);
        }
        int previousPlayable = findPreviousPlayable(currentPosition);
        if (previousPlayable != -1) {
            previousNameView.setVisibility(View.VISIBLE);
            previousNameView.setText(mediaItems.get(previousPlayable).getmMediaName());
        } else {
            previousNameView.setVisibility(View.GONE);
        }
        // Guards against an empty list and a start index past the end; the neighbour labels above
        // are set either way.
        if (currentPosition < mediaItems.size()) {
            MediaItemModel media = mediaItems.get(currentPosition);
            currentNameView.setText(media.getmMediaName());
            int startIndex = 0;
            // Counts non-relax items up to and including currentPosition to get its 1-based number
            // among playable items. For example, the types [work, relax, work] with
            // currentPosition 2 give startIndex 2, shown against a total of 2.
            for (int i =0; i <= currentPosition; i++) {
                if (!"relax".equals(mediaItems.get(i).getmType())) {
                    startIndex++;
                }
            }

            currentIndexView.setText(getString(R.string.course_percentage_format,
                    String.valueOf(startIndex), String.valueOf(playableCount)));

            currentDetailView.setText(media.getmMediaDescription());
            currentBodyView
                    .setText(TextUtils.join(getString(R.string.course_split_zh_comma), media.getmBodyPartList().toArray()));
            currentApplianceView.setText(media.getmApplicance().getPreference());

            // Only auto workouts show the coach level and stage rating.
            if ("auto".equals(workoutType)) {
                currentDifficultyView.setText(media.getCoachLevel().getLevel());
                coachRatingBar.setRating(media.getCoachLevel().getStage());
            } else {
                difficultyLayout.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(media.getmVideoPath())) {
                // Paths under the app's files directory are local downloads, so only other paths
                // show the loading bar, and onPrepared hides it again.
                if (!media.getmVideoPath().startsWith(getActivity().getFilesDir().getPath())) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
                videoView.setVideoPath(media.getmVideoPath());
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Back goes to the activity's back handling. The neighbour labels move currentPosition to the
     * previous or next non-relax item and redraw, and they do nothing when there is none.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                getActivity().onBackPressed();
                break;
            case R.id.next_workoutset_name: {
                int nextPlayable = findNextPlayable(currentPosition);
                if (nextPlayable != -1) {
                    currentPosition = nextPlayable;
                    updateViews();
                }
                break;
            }
            case R.id.previous_workoutset_name: {
                int previousPlayable = findPreviousPlayable(currentPosition);
                if (previousPlayable != -1) {
                    currentPosition = previousPlayable;
                    updateViews();
                }
                break;
            }
        }
    }

    /**
     * Returns the nearest index before from whose type is not relax, or -1 if there is none. A
     * start past the end is clamped to the last index. For example, the types [work, relax, work]
     * with from 2 return 0, and from 10 on that list starts the search at index 2.
     */
    private int findPreviousPlayable(int from) {
        int result = from - 1;
        if (result > mediaItems.size() - 1) {
            result = mediaItems.size() - 1;
        }
        for (; result >= 0; result--) {
            if (!"relax".equals(mediaItems.get(result).getmType())) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Returns the nearest index after from whose type is not relax, or -1 if there is none. A
     * negative start is clamped to 0. For example, the types [work, relax, work] with from 0
     * return 2.
     */
    private int findNextPlayable(int from) {
        int result = from + 1;
        if (result < 0) {
            result = 0;
        }
        for (; result < mediaItems.size(); result++) {
            if (!"relax".equals(mediaItems.get(result).getmType())) {
                return result;
            }
        }
        return -1;
    }

    /**
     * When playback ends, openVideo is called on the video view and currentPosition is not
     * advanced.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        videoView.openVideo();
    }

    /**
     * Shows a short toast and returns false as the handled flag.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Toast.makeText(getActivity(), R.string.error_loading_video, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        return false;
    }

    /**
     * Runs once the path set in updateViews is prepared; it hides the loading bar shown for
     * non-local paths and starts playback.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        loadingBar.setVisibility(View.GONE);
        videoView.start();
    }

    @Override
    public void onDestroy() {
        // The video view is released before the base teardown runs.
        videoView.release();
        super.onDestroy();
    }
}

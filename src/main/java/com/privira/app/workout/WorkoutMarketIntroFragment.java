/*
 * Shows one market course from the WorkoutCourseInfo stored in the fragment's arguments: its
 * description, four star ratings, three preview images and a subscribe button. When the course is
 * already subscribed, the button opens WorkoutCourseActivity. Otherwise it sends
 * SubscribeCourseRequest. On success it shows a toast, marks the local course as subscribed, opens
 * the course screen and switches the button icon, so later taps open the course directly.
 */
package com.privira.app.workout;

import com.privira.app.util.ToastHelper;

import com.privira.app.service.misc.ApiVoidListener;

import com.privira.app.foundation.BaseActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.model.workout.WorkoutCourseInfo;
import com.privira.app.workout.net.SubscribeCourseRequest;

import java.util.List;

public final class WorkoutMarketIntroFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = WorkoutMarketIntroFragment.class.getSimpleName();

    private static final String ARG_COURSE_INFO = "intro.course." + TAG;

    /**
     * Preview image views filled in this order from previewImageIds entries 0, 1 and 2.
     */
    private static final int[] ID_PREVIEW = new int[] { R.id.course_thumbnail_coach, R.id.course_thumbnail_menu, R.id.course_thumbnail_video };

    /**
     * Indexed directly by a rating: index n holds n stars, so each rating shown must be between 0
     * and 5. For example, a difficulty of 3 shows three stars.
     */
    private static final String[] STARS = {"", "★", "★★", "★★★", "★★★★", "★★★★★"};


    /**
     * The course goes into the arguments bundle, which the fragment keeps across recreation, and
     * onViewCreated reads it back from there.
     */
    public static WorkoutMarketIntroFragment create(WorkoutCourseInfo item) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_COURSE_INFO, item);

        WorkoutMarketIntroFragment fragment = new WorkoutMarketIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private WorkoutCourseInfo mWorkoutCourseInfo;

    private ImageView mSubscriptionActionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workout_market_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read on every view creation, so mWorkoutCourseInfo is set before the click handler and
        // updateSubscriptionState use it.
        WorkoutCourseInfo info = getArguments().getParcelable(ARG_COURSE_INFO);
        mWorkoutCourseInfo = info;
        ((TextView) view.findViewById(R.id.description)).setText(info.description());
        ((TextView) view.findViewById(R.id.fitness_fat_burning)).setText(STARS[info.fatBurning()]);
        ((TextView) view.findViewById(R.id.fitness_body_shaping)).setText(STARS[info.bodyShaping()]);
        ((TextView) view.findViewById(R.id.fitness_muscle_building)).setText(STARS[info.muscleBuilding()]);
        ((TextView) view.findViewById(R.id.fitness_difficulty)).setText(STARS[info.difficulty()]);

        List<String> previews = info.previewImageIds();
        // Previews are set only when there are at least three ids. Ids after the third are
        // ignored, and with fewer than three the preview views keep their layout defaults.
        if (previews != null && previews.size() >= 3) {
            for (int i = 0; i != 3; ++i) {
                ((ImageView) view.findViewById(ID_PREVIEW[i])).setImageDrawable(createDrawable(
                        BaseActivity.buildSourceUrl(previews.get(i))));
            }
        }
        mSubscriptionActionView = (ImageView) view.findViewById(R.id.action_subscribe);
        mSubscriptionActionView.setOnClickListener(this);
        updateSubscriptionState();
    }

    /**
     * Shows the start icon for a subscribed course and the add icon otherwise. onClick uses the
     * same flag to choose between opening and subscribing.
     */
    private void updateSubscriptionState() {
        if (mWorkoutCourseInfo.isSubscribed()) {
            mSubscriptionActionView.setImageResource(R.drawable.ic_course_start);
        } else {
            mSubscriptionActionView.setImageResource(R.drawable.ic_course_add);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_subscribe:
                if (mWorkoutCourseInfo.isSubscribed()) {
                    startActivity(WorkoutCourseActivity.createIntent(getActivity(), mWorkoutCourseInfo));
                } else {
                    getSpiceManager().execute(new SubscribeCourseRequest(mWorkoutCourseInfo), new ApiVoidListener() {
                        @Override
                        public void onRequestSuccess() {
                            ToastHelper.showToastFromResource(getActivity(), R.string.toast_course_subscribed);
                            // Updates the local flag so the button and any later taps treat the
                            // course as subscribed without asking the server again. The icon is
                            // refreshed after the course screen is started.
                            mWorkoutCourseInfo.mutableIsSubscribed().set(true);
                            startActivity(WorkoutCourseActivity.createIntent(getActivity(), mWorkoutCourseInfo));
                            updateSubscriptionState();
                        }
                    });
                }
                break;
        }
    }

}

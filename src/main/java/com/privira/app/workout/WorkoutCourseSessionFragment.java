/*
 * Shows one session of the course as a list: a header row followed by one row per workout item,
 * each with the movement's icon, title and a description of its amount. The session is passed in
 * as a parcelable argument and looked up again in the host activity's course data on each use, so
 * rows come from that shared course object. The activity title is set to the session's title on
 * creation and put back to the course title on destroy. Tapping an item opens the item fragment
 * for that item's position within the session, pushed on the back stack.
 */
package com.privira.app.workout;

import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.BaseActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.workout.WorkoutCourseData;
import com.privira.app.model.workout.WorkoutItem;
import com.privira.app.model.workout.WorkoutLevel;
import com.privira.app.model.workout.WorkoutPhase;
import com.privira.app.model.workout.WorkoutSession;
import android.support.v4.view.ViewCompat;

public final class WorkoutCourseSessionFragment extends RecyclerListFragment {

    public static final String TAG = WorkoutCourseSessionFragment.class.getSimpleName();

    /**
     * Bundle key for the session argument; it includes the TAG so the key is specific to this
     * fragment.
     */
    private static final String ARG_SESSION = "session.phase.level.course." + TAG;

    /**
     * Use this instead of the bare constructor, since getSessionData reads this argument and a
     * fragment created without arguments has none to read.
     */
    public static WorkoutCourseSessionFragment create(WorkoutSession session) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SESSION, session);
        WorkoutCourseSessionFragment fragment = new WorkoutCourseSessionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public WorkoutCourseSessionFragment() {
    }

    private WorkoutCourseData getCourseData() {
        return ((WorkoutCourseActivity) getActivity()).getCourseData();
    }

    /**
     * Finds the session in the activity's course that equals the argument, searching every phase
     * of every level with List.indexOf, which matches by equals rather than identity; the returned
     * object is the one held by the course, not the unparcelled copy. If no phase holds an equal
     * session a RuntimeException is thrown. The search repeats on every call, including each
     * getItemCount and getItem.
     */
    final WorkoutSession getSessionData() {
        final WorkoutCourseData courseData = getCourseData();
        final WorkoutSession sessionInstance = getArguments().getParcelable(ARG_SESSION);
        for (WorkoutLevel level : courseData.level()) {
            for (WorkoutPhase phase : level.phase()) {
                final int i = phase.session().indexOf(sessionInstance);
                if (i >= 0) {
                    return phase.session().get(i);
                }
            }
        }
        throw new RuntimeException("failed to find session data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workout_course, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView list = findRecyclerView(view);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(mListAdapter);
        ViewCompat.setBackground(list, createDrawable(BaseActivity.buildSourceUrl(getCourseData().backgroundId())));
    }

    /**
     * Position 0 returns the session object itself, which maps to the header holder; each
     * WorkoutItem maps to a movement row.
     */
    private RecyclerListAdapter mListAdapter = new RecyclerListAdapter() {
        {
            registerFactory(WorkoutSession.class, new ViewHolderFactory() {
                @Override
                public BaseViewHolder createViewHolder(ViewGroup parent) {
                    return new HeaderViewHolder(parent);
                }
            });
            registerFactory(WorkoutItem.class, new ViewHolderFactory() {
                @Override
                public BaseViewHolder createViewHolder(ViewGroup parent) {
                    return new SessionViewHolder(parent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One header plus one row per item: a session of 5 items gives 6 rows, and position p
            // of 1 or more shows item p - 1.
            return 1 + getSessionData().item().size();
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? getSessionData() : getSessionData().item().get(position - 1);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the activity attached and the arguments set, because getSessionData reads both.
        getActivity().setTitle(getSessionData().title());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the course title for the menu that is shown again once this fragment is gone.
        getActivity().setTitle(getCourseData().title());
    }

    public class HeaderViewHolder extends RecyclerListAdapter.ViewHolder<WorkoutSession> {
        public HeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(getActivity()).inflate(R.layout.item_course_menu_header, parent, false));
        }

        @Override
        public void bind(WorkoutSession item, int position) {

        }
    }

    public class SessionViewHolder extends RecyclerListAdapter.ViewHolder<WorkoutItem>
            implements View.OnClickListener {

        public final ImageView icon;
        public final TextView title;
        public final TextView description;
        private WorkoutItem item;

        public SessionViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_course_menu_movement, parent, false));
        }

        public SessionViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.title);
            description = (TextView) view.findViewById(R.id.description);
            view.setOnClickListener(this);
        }

        @Override
        public void bind(WorkoutItem item, int position) {
            // The icon is built from the movement's icon id through buildSourceUrl and
            // createDrawable, the same route as the list background.
            icon.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(item.movement().iconId())));
            title.setText(item.movement().title());
            description.setText(translate(item));
            this.item = item;
        }

        /**
         * RELAX and DURATION share the duration text and REPEAT uses the repeat text;
         * REPEAT_MAXIMUM uses the text with a number only when quantity is above zero, else the
         * plain maximum text; any other type gives an empty description.
         */
        private String translate(WorkoutItem item) {
            switch (item.type()) {
                case RELAX:
                case DURATION:
                    return getString(R.string.text_workout_item_duration, item.quantity());
                case REPEAT:
                    return getString(R.string.text_workout_item_repeat, item.quantity());
                case REPEAT_MAXIMUM:
                    return item.quantity() > 0 ?
                            getString(R.string.text_workout_item_repeat_maximum_quantity, item.quantity()) :
                            getString(R.string.text_workout_item_repeat_maximum);
                default:
                    return "";
            }
        }

        @Override
        public void onClick(View v) {
            // Hands the item fragment the session and the item's index, found by indexOf in the
            // session's item list; the back-stack entry is named by the session title rather than
            // by a tag.
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(
                            R.anim.slide_in_from_right,
                            R.anim.slide_out_to_left,
                            R.anim.slide_in_from_left,
                            R.anim.slide_out_to_right)
                    .replace(R.id.container,
                            WorkoutCourseItemFragment.create(getSessionData(), getSessionData().item().indexOf(item)),
                            WorkoutCourseItemFragment.TAG)
                    .addToBackStack(getSessionData().title())
                    .commit();
        }
    }

    /**
     * This list loads its data itself and has no paging, so refresh and more ask nothing.
     */
    @Override
    protected InteractionListener createInteractionListener() {
        return new InteractionListener() {
            @Override
            public void requestRefresh() {
            }

            @Override
            public void requestMore() {
            }
        };
    }
}

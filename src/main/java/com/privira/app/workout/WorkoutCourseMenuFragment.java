/*
 * Shows a workout course as one scrolling list: a header row, then each phase of each level
 * followed by its sessions, with the course background image behind the list. The course data is
 * read from the hosting WorkoutCourseActivity on every call, so the fragment keeps no copy of it.
 * The adapter flattens the level, phase and session tree on demand in getItemCount and getItem,
 * and a factory registered for each model class picks the row holder. Tapping a session row
 * replaces this fragment in the container with that session's fragment, pushed on the back stack
 * with slide animations.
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
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.workout.WorkoutCourseData;
import com.privira.app.model.workout.WorkoutLevel;
import com.privira.app.model.workout.WorkoutPhase;
import com.privira.app.model.workout.WorkoutSession;
import android.support.v4.view.ViewCompat;

public final class WorkoutCourseMenuFragment extends RecyclerListFragment {

    public static final String TAG = WorkoutCourseMenuFragment.class.getSimpleName();

    public static WorkoutCourseMenuFragment create() {
        return new WorkoutCourseMenuFragment();
    }

    public WorkoutCourseMenuFragment() {
    }

    /**
     * Casts the host, so the fragment must be attached to a WorkoutCourseActivity; it is called
     * afresh each time rather than cached, so rows reflect whatever course the activity holds at
     * that moment.
     */
    final WorkoutCourseData getCourseData() {
        return ((WorkoutCourseActivity) getActivity()).getCourseData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The background drawable is built from the course's background id through buildSourceUrl
        // and createDrawable, and set on the list view so it sits behind all rows.
        ViewCompat.setBackground(list, createDrawable(BaseActivity.buildSourceUrl(getCourseData().backgroundId())));
    }

    /**
     * The adapter chooses a holder by the class of the object getItem returns: the course object
     * gives the header, a phase gives a phase row and a session gives a session row, so getItem
     * and these registrations must agree on those three classes.
     */
    private RecyclerListAdapter mListAdapter = new RecyclerListAdapter() {
        {
            registerFactory(WorkoutCourseData.class, new ViewHolderFactory() {
                @Override
                public BaseViewHolder createViewHolder(ViewGroup parent) {
                    return new HeaderViewHolder(parent);
                }
            });
            registerFactory(WorkoutPhase.class, new ViewHolderFactory() {
                @Override
                public BaseViewHolder createViewHolder(ViewGroup parent) {
                    return new PhaseViewHolder(parent);
                }
            });
            registerFactory(WorkoutSession.class, new ViewHolderFactory() {
                @Override
                public BaseViewHolder createViewHolder(ViewGroup parent) {
                    return new SessionViewHolder(parent);
                }
            });
        }

        // Row count is one header plus every phase plus every session across all levels; for
        // example, one level with phase A of 2 sessions and phase B of 1 session gives 1 + 2 + 3 =
        // 6. With no course data the list is empty.
        @Override
        public int getItemCount() {
            if (getCourseData() == null) {
                return 0;
            } else {
                int phaseCount = 0;
                for (WorkoutLevel level : getCourseData().level()) {
                    phaseCount += level.phase().size();
                }
                int sessionCount = 0;
                for (WorkoutLevel level : getCourseData().level()) {
                    for (WorkoutPhase phase : level.phase()) {
                        sessionCount += phase.session().size();
                    }
                }
                return 1 + phaseCount + sessionCount;
            }
        }

        // Walks the same tree in order, each phase taking one slot followed by one slot per
        // session. In the example above, position 4 gives item 3; at A it is not 0, drops to 2, is
        // not below A's 2 sessions, so becomes 0; at B it is 0, so B is returned. A position past
        // the end yields null.
        @Override
        public Object getItem(int position) {
            if (position == 0) {
                return getCourseData();
            } else {
                int item = position - 1;
                for (WorkoutLevel level : getCourseData().level()) {
                    for (WorkoutPhase phase : level.phase()) {
                        if (item == 0) {
                            return phase;
                        }
                        // Consumes the phase's own slot before testing whether the index falls
                        // among that phase's sessions.
                        --item;
                        if (item < phase.session().size()) {
                            return phase.session().get(item);
                        } else {
                            item -= phase.session().size();
                        }
                    }
                }
                return null;
            }
        }
    };


    public class HeaderViewHolder extends RecyclerListAdapter.ViewHolder<WorkoutCourseData> {
        public HeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(getActivity()).inflate(R.layout.item_course_menu_header, parent, false));
        }

        @Override
        public void bind(WorkoutCourseData item, int position) {

        }
    }

    public class PhaseViewHolder extends RecyclerListAdapter.ViewHolder<WorkoutPhase> {
        public final TextView levelTitle;
        public final TextView phaseTitle;

        public PhaseViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_course_menu_phase, parent, false));
        }

        public PhaseViewHolder(View view) {
            super(view);
            levelTitle = (TextView) view.findViewById(R.id.level_title);
            phaseTitle = (TextView) view.findViewById(R.id.phase_title);
        }

        @Override
        public void bind(WorkoutPhase item, int position) {
            // The level title comes from the phase's parent(), so every phase row of one level
            // repeats the same level name.
            levelTitle.setText(item.parent().title());
            phaseTitle.setText(item.title());
        }
    }

    public class SessionViewHolder extends RecyclerListAdapter.ViewHolder<WorkoutSession>
            implements View.OnClickListener {

        public final TextView title;
        public final TextView description;
        /**
         * The last bound session, kept so the click handler knows which session to open.
         */
        private WorkoutSession item;

        public SessionViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_course_menu_session, parent, false));
        }

        public SessionViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            description = (TextView) view.findViewById(R.id.description);
            view.setOnClickListener(this);
        }

        @Override
        public void bind(WorkoutSession item, int position) {
            title.setText(item.title());
            // Duration is shown in whole minutes by integer division, so 150 seconds shows as 2.
            description.setText(getString(
                    R.string.text_workout_session_description,
                    item.uniqueMovementCount(), item.sessionDurationInSecond() / 60));
            this.item = item;

            // A session is the last of its phase when it is the final row or the next row is a
            // phase; then the holder's last child view is made INVISIBLE, keeping its space,
            // instead of VISIBLE. In the example above, position 3 is followed by phase B at
            // position 4, so its last child is hidden. The check uses getAdapterPosition, the
            // holder's current position in the adapter.
            boolean lastChild = false;
            final int index = getAdapterPosition();
            if (index == mListAdapter.getItemCount() - 1) {
                lastChild = true;
            } else {
                if (mListAdapter.getItem(index + 1) instanceof WorkoutPhase) {
                    lastChild = true;
                }
            }
            ((ViewGroup) itemView).getChildAt(((ViewGroup) itemView).getChildCount() - 1).setVisibility(lastChild ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Replaces the container's content with the fragment for the bound session; the four
            // animations cover enter and exit plus the reverse pair used when back pops this
            // entry, and addToBackStack lets back return to this menu.
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(
                            R.anim.slide_in_from_right,
                            R.anim.slide_out_to_left,
                            R.anim.slide_in_from_left,
                            R.anim.slide_out_to_right)
                    .replace(R.id.container, WorkoutCourseSessionFragment.create(item), WorkoutCourseSessionFragment.TAG)
                    .addToBackStack(WorkoutCourseSessionFragment.TAG)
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

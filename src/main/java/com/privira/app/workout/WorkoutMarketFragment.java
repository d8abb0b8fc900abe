/*
 * Lists market courses from ListMarketCoursesRequest in a RecyclerView with one row type, showing
 * each course's title and product cover. mListData holds the rows and is saved across recreation.
 * The request runs only from onCreate, so the list is not refreshed later. Tapping a row adds
 * WorkoutMarketIntroFragment for that course over the list in the same container. It goes on the
 * back stack, so Back returns to the list.
 */
package com.privira.app.workout;

import com.privira.app.foundation.BaseActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.workout.WorkoutCourseInfo;
import com.privira.app.workout.net.ListMarketCoursesRequest;

import java.util.ArrayList;
import java.util.List;

public final class WorkoutMarketFragment extends RecyclerListFragment {

    public static final String TAG = WorkoutMarketFragment.class.getSimpleName();

    /**
     * onSaveInstanceState writes the list under this key and onCreate reads it back.
     */
    private static final String STATE_KEY_COURSE_DATA = "market.state." + TAG;


    /**
     * Rows in display order. It is either replaced by the restored list in onCreate or cleared and
     * refilled by a successful load.
     */
    private ArrayList<WorkoutCourseInfo> mListData = new ArrayList<>();

    /**
     * Maps positions one to one onto mListData, with no header or footer rows, so the row count
     * equals the list size.
     */
    private RecyclerListAdapter mListAdapter = new RecyclerListAdapter<WorkoutCourseInfo, CourseViewHolder>() {

        @Override
        public WorkoutCourseInfo getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }

        @Override
        public CourseViewHolder onCreateViewHolder(ViewGroup parent) {
            return new CourseViewHolder(parent);
        }

    };

    private RequestListener<List<WorkoutCourseInfo>> mListDataListener = new RequestListener<List<WorkoutCourseInfo>>() {

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            // A failed load is only logged. The list keeps its current rows, which are none on a
            // first load, and nothing retries.
            Log.e(TAG, "exception loading course data", spiceException);
        }

        @Override
        public void onRequestSuccess(List<WorkoutCourseInfo> courses) {
            // Replaces the rows wholesale and redraws them all, since no per-item changes are
            // computed.
            mListData.clear();
            mListData.addAll(courses);
            mListAdapter.notifyDataSetChanged();
        }
    };


    public static WorkoutMarketFragment create() {
        return new WorkoutMarketFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data is requested unless a recreated fragment has a saved, non-empty list; in that case
        // it uses the saved list and does not fetch again.
        ArrayList<WorkoutCourseInfo> saved = null;
        if (savedInstanceState != null) {
            saved = savedInstanceState.getParcelableArrayList(STATE_KEY_COURSE_DATA);
        }
        // An empty saved list counts as no saved list, so recreation after an empty or failed load
        // fetches again.
        if (saved != null && !saved.isEmpty()) {
            mListData = saved;
        } else {
            // Load data
            getSpiceManager().execute(new ListMarketCoursesRequest(), mListDataListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workout_market, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up RecyclerView
        RecyclerView list = findRecyclerView(view);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(mListAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the list even when it is empty, and onCreate then treats it as absent.
        outState.putParcelableArrayList(STATE_KEY_COURSE_DATA, mListData);
    }

    public class CourseViewHolder extends RecyclerListAdapter.ViewHolder<WorkoutCourseInfo>
            implements View.OnClickListener {

        public final ImageView cover;

        public final TextView title;

        /**
         * The course last passed to bind. Holders are reused across rows, so onClick must use this
         * field to get the course currently shown.
         */
        private WorkoutCourseInfo item;

        public CourseViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_course_market, parent, false));
        }

        public CourseViewHolder(View view) {
            super(view);

            cover = (ImageView) view.findViewById(R.id.cover);
            title = (TextView) view.findViewById(R.id.title);

            view.setOnClickListener(this);
        }

        @Override
        public void bind(WorkoutCourseInfo item, int position) {
            this.item = item;
            title.setText(item.title());
            // Market rows use productCoverId, while rows on the home list use coverId.
            cover.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(item.productCoverId())));
        }

        @Override
        public void onClick(View view) {
            // Uses add rather than replace, so the list fragment stays under the intro. The four
            // animations are for enter, exit, and the reverse pair used when Back pops the entry,
            // which is named after the course title.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                            R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                    .add(R.id.container, WorkoutMarketIntroFragment.create(item), WorkoutMarketIntroFragment.TAG)
                    .addToBackStack(item.title())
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

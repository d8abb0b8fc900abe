/*
 * Shows the user's own workout courses in a RecyclerView backed by mListData, which is saved to
 * and restored from the instance-state bundle. Each onResume sends ListMyCoursesRequest, and the
 * shared mListDataListener replaces the list and swaps the loading view for the list. The adapter
 * maps list items to rows by item class. When the first item is a WorkoutCourseInfo, it adds a
 * header row before the items and a footer row after them. Otherwise it shows course rows and a
 * footer. Row taps open WorkoutCourseActivity or WorkoutMarketActivity. A row's popup menu sends
 * UnsubscribeCourseRequest and then reloads the whole list through the same listener.
 */
package com.privira.app.workout;

import com.privira.app.service.misc.ApiVoidListener;

import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.BaseActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.privira.app.model.component.WorkoutCourseReference;
import com.privira.app.model.workout.WorkoutCourse;
import com.privira.app.model.workout.WorkoutCourseData;
import com.privira.app.model.workout.WorkoutCourseInfo;
import com.privira.app.workout.net.ListMyCoursesRequest;
import com.privira.app.workout.net.UnsubscribeCourseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Workout Home
 * <ul>
 * <li>Maintained as {@link RecyclerView} filled with adapter from
 * {@link RecyclerListAdapter}. The corresponding dataset is kept in
 * {@link #mListData}</li>
 * <li>Data retrieved by request & listener; updates to list happen as soon as
 * data listener callback invoked</li>
 * </ul>
 */
public final class WorkoutHomeFragment extends RecyclerListFragment {

    public static final String TAG = WorkoutHomeFragment.class.getSimpleName();

    /**
     * onSaveInstanceState writes mListData under this key and onCreate reads it back from the same
     * key.
     */
    private static final String STATE_KEY_COURSE_DATA = "course.state." + TAG;


    /**
     * Holds the adapter's rows in order. onCreate replaces it with the restored list, and each
     * successful load clears and refills it.
     */
    private ArrayList<WorkoutCourse> mListData = new ArrayList<>();

    private RecyclerListAdapter mListAdapter = new RecyclerListAdapter() {

        {
            // Each factory is registered against the class of item it renders: ItemHeader,
            // WorkoutCourseInfo, WorkoutCourseData and ItemFooter.
            registerFactory(RecyclerListAdapter.ItemHeader.class, new ViewHolderFactory() {
                @Override
                public BaseViewHolder createViewHolder(ViewGroup parent) {
                    return new EmptyViewHolder(parent);
                }
            });
            registerFactory(WorkoutCourseInfo.class, new ViewHolderFactory() {
                @Override
                public BaseViewHolder createViewHolder(ViewGroup parent) {
                    return new MarketViewHolder(parent);
                }
            });
            registerFactory(WorkoutCourseData.class, new ViewHolderFactory() {
                @Override
                public BaseViewHolder createViewHolder(ViewGroup parent) {
                    return new CourseViewHolder(parent);
                }
            });
            registerFactory(RecyclerListAdapter.ItemFooter.class, new ViewHolderFactory() {
                @Override
                public BaseViewHolder createViewHolder(ViewGroup parent) {
                    return new FooterViewHolder(parent);
                }
            });
        }

        // If the first item is a WorkoutCourseInfo, position 0 is HEADER and every later position
        // shifts down by one. For example, with 3 such items, 0 is HEADER, 1 to 3 are items 0 to
        // 2, and 4 (that is, size after the shift) is FOOTER.
        @Override
        public Object getItem(int position) {
            if (mListData.size() > 0 && mListData.get(0) instanceof WorkoutCourseInfo) {
                if (position == 0) {
                    return HEADER;
                }
                --position;
            }
            return position == mListData.size() ? FOOTER : mListData.get(position);
        }

        // Must agree with getItem. The WorkoutCourseInfo case adds a header and a footer (3 items
        // give 5 rows). Otherwise up to 10 items get one extra footer row, so an empty list gives
        // just the footer and 10 items give 11 rows. Above 10 there is no footer row, so 12 items
        // give 12 rows and getItem never reaches FOOTER.
        @Override
        public int getItemCount() {
            return (mListData.size() > 0 && mListData.get(0) instanceof WorkoutCourseInfo) ?
                    (mListData.size() + 2) : ((mListData.size() > 10) ? mListData.size() : (mListData.size() + 1));
        }

    };

    /**
     * One listener serves both the load in onResume and the reload after an unsubscribe, so both
     * paths update the list and loading views the same way.
     */
    private RequestListener<List<WorkoutCourse>> mListDataListener = new RequestListener<List<WorkoutCourse>>() {

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            Log.e(TAG, "exception loading course data", spiceException);
            // Replace the loading indicator with the list, so a failed load does not leave the
            // screen stuck in the loading state; the next onResume loads again.
            getView().findViewById(R.id.list).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.loading).setVisibility(View.GONE);
        }

        @Override
        public void onRequestSuccess(List<WorkoutCourse> courses) {
            // The list is rebuilt from the server response rather than edited, so a course that
            // was just unsubscribed disappears here. notifyDataSetChanged redraws every row,
            // because no per-item changes are computed.
            mListData.clear();
            mListData.addAll(courses);
            mListAdapter.notifyDataSetChanged();
            // Undoes the loading state that onResume sets when the list is empty.
            getView().findViewById(R.id.list).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.loading).setVisibility(View.GONE);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            // When data is restored here, onResume sees a non-empty list and keeps it visible
            // while it still reloads.
            mListData = savedInstanceState.getParcelableArrayList(STATE_KEY_COURSE_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workout, container, false);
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
    public void onResume() {
        super.onResume();

        // Only an empty list is hidden behind the loading view. Existing rows stay on screen while
        // the reload runs.
        if (mListData.size() == 0) {
            getView().findViewById(R.id.list).setVisibility(View.GONE);
            getView().findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }
        // Load data
        getSpiceManager().execute(new ListMyCoursesRequest(), mListDataListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current rows, which may be empty, for onCreate to restore.
        outState.putParcelableArrayList(STATE_KEY_COURSE_DATA, mListData);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.workout_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        switch (item.getItemId()) {
            // Passing no course makes WorkoutMarketActivity show the market list.
            case R.id.open_market:
                startActivity(WorkoutMarketActivity.createIntent(getActivity()));
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Footer row with no bound data, so bind does nothing. Its open_market button opens the market
     * list.
     */
    public class FooterViewHolder extends RecyclerListAdapter.ViewHolder<Object> implements View.OnClickListener {

        public FooterViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_course_footer, parent, false));
        }

        public FooterViewHolder(View view) {
            super(view);

            view.findViewById(R.id.open_market).setOnClickListener(this);
        }

        @Override
        public void bind(Object item, int position) {
        }

        @Override
        public void onClick(View v) {
            startActivity(WorkoutMarketActivity.createIntent(getActivity()));
        }

    }

    /**
     * Header row used when the first item is a WorkoutCourseInfo. It binds nothing, and its
     * open_market button opens the market list just like the footer does.
     */
    public class EmptyViewHolder extends RecyclerListAdapter.ViewHolder<Object>
            implements View.OnClickListener {

        public EmptyViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_course_empty, parent, false));
        }

        public EmptyViewHolder(View view) {
            super(view);

            view.findViewById(R.id.open_market).setOnClickListener(this);
        }

        @Override
        public void bind(Object item, int position) {
        }

        @Override
        public void onClick(View v) {
            startActivity(WorkoutMarketActivity.createIntent(getActivity()));
        }


    }

    /**
     * Row for a WorkoutCourseInfo item. Tapping it opens WorkoutMarketActivity with that course,
     * which shows the course intro instead of the list.
     */
    public class MarketViewHolder extends RecyclerListAdapter.ViewHolder<WorkoutCourseInfo>
            implements View.OnClickListener {

        public final ImageView cover;

        public final TextView title;

        public MarketViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_course_latest, parent, false));
        }

        public MarketViewHolder(View view) {
            super(view);

            cover = (ImageView) view.findViewById(R.id.cover);
            title = (TextView) view.findViewById(R.id.title);

            view.setOnClickListener(this);
        }

        @Override
        public void bind(WorkoutCourseInfo item, int position) {
            title.setText(item.title());
            cover.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(item.coverId())));
        }

        @Override
        public void onClick(View view) {
            // While the holder is detached or a data change is pending, the adapter position is
            // NO_POSITION. The tap is ignored rather than looking up an item at that index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // getItem already accounts for the header offset, so the adapter position maps to the
            // right list element.
            startActivity(WorkoutMarketActivity.createIntent(
                    getActivity(), (WorkoutCourseInfo) mListAdapter.getItem(getAdapterPosition())));
        }

    }

    /**
     * Row for a WorkoutCourseData item. The whole row and its menu button share one listener and
     * are told apart by view id.
     */
    public class CourseViewHolder extends RecyclerListAdapter.ViewHolder<WorkoutCourse>
            implements View.OnClickListener {

        public final ImageView cover;

        public final TextView title;

        public final View menu;

        public CourseViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_course, parent, false));
        }

        public CourseViewHolder(View view) {
            super(view);

            cover = (ImageView) view.findViewById(R.id.cover);
            title = (TextView) view.findViewById(R.id.title);
            menu = view.findViewById(R.id.menu);

            view.setOnClickListener(this);
            menu.setOnClickListener(this);
        }

        @Override
        public void bind(WorkoutCourse item, int position) {
            title.setText(item.title());
            cover.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(item.coverId())));
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (view.getId()) {
                case R.id.menu:
                    showPopupMenu();
                    break;
                default:
                    // The row's item is cast to WorkoutCourseReference to build the course
                    // screen's intent.
                    startActivity(WorkoutCourseActivity.createIntent(
                            getActivity(), (WorkoutCourseReference) mListAdapter.getItem(getAdapterPosition())));
            }
        }

        /**
         * Shows the row's menu anchored at popup_anchor. The item for delete_course is looked up
         * by adapter position when the menu item is tapped, not when the popup opens. After a
         * successful unsubscribe the full list is requested again instead of removing the row
         * locally.
         */
        private void showPopupMenu() {
            PopupMenu popupMenu = new PopupMenu(getActivity(), itemView.findViewById(R.id.popup_anchor), Gravity.RIGHT);
            popupMenu.inflate(R.menu.course_item);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.delete_course:
                            getSpiceManager().execute(
                                    new UnsubscribeCourseRequest((WorkoutCourseReference) mListAdapter.getItem(getAdapterPosition())),
                                    new ApiVoidListener() {
                                @Override
                                public void onRequestSuccess() {
                                    getSpiceManager().execute(new ListMyCoursesRequest(), mListDataListener);
                                }
                            });
                            break;
                        default:
                            // Do nothing
                    }
                    // Returns true for every menu item, including ones it does not act on, so each
                    // click counts as consumed.
                    return true;
                }
            });
            popupMenu.show();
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
